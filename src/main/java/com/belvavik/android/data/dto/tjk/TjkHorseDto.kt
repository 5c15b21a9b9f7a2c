/*
 * Holds one horse entry parsed by Gson from compact JSON keys, together with client-side fields
 * for selection, list position and selection order. The selection methods keep selectOrderNo
 * consistent with isSelected, so any later change to isSelected should be followed by a call to
 * updateSelectOrderNo.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and the defaults apply
 * to keys missing from the JSON. Equality and hashCode still cover every property, including the
 * selection fields.
 */
data class TjkHorseDto(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("no") var no: Int? = null,
    @SerializedName("str") var start: Int? = null,
    @SerializedName("ky") var key: String? = null,
    @SerializedName("n") var name: String? = null,
    @SerializedName("ovw") var overWeight: Float? = null,
    @SerializedName("a") var age: String? = null,
    @SerializedName("w") var weight: String? = null,
    @SerializedName("jk") var jokey: String? = null,
    @SerializedName("ow") var owner: String? = null,
    @SerializedName("br") var breeder: String? = null,
    @SerializedName("tn") var trainer: String? = null,
    @SerializedName("ls") var lastSix: String? = null,
    @SerializedName("hc") var handicap: String? = null,
    @SerializedName("lt") var lastTwenty: String? = null,
    @SerializedName("m") var mother: String? = null,
    @SerializedName("f") var father: String? = null,
    @SerializedName("mf") var mothersFather: String? = null,
    @SerializedName("isr") var isRunning: Boolean? = null,
    @SerializedName("tr") var turfRating: String? = null,
    @SerializedName("sr") var sandRating: String? = null,
    @SerializedName("un") var uniformUrl: String? = null,
    @SerializedName("pk") var pick: Double? = null,
    @SerializedName("sm") var stableMate: Int? = null,
    @SerializedName("kg") var kgs: String? = null,
    @SerializedName("ap") var apprentice: Boolean? = null,
    @SerializedName("bsr") var bestRace: String? = null,
    @SerializedName("bri") var bestRaceInfo: String? = null,
    @SerializedName("bd") var date: String? = null,
    @SerializedName("atc") var attachments: List<String>? = null,
    @SerializedName("agf") var agf: List<Agf>? = null,
    @SerializedName("re") var result: Result? = null,
    @SerializedName("gv") var gallopVideo: String? = null,
    /** The horse runs its first race. */
    @SerializedName("db") var isDebut: Boolean? = null,
    var fobHorseMaxPrice: Double? = null,
    var superOddGanyan: Double = 0.0,
    var isSelected: Boolean = false,
    var isAddedForAddHorse: Boolean = false,
    var horsePosition: Int = 0,
    var selectOrderNo: Long = 0
) {
    // Keeps the first selection time while selected, resets to 0 when deselected.
    fun updateSelectOrderNo() {
        // Setting isSelected does not update this field by itself. For example, selecting at time
        // 1000 stores 1000, and a later call while still selected keeps 1000. Deselecting stores
        // 0, and reselecting at 5000 then stores 5000.
        selectOrderNo = if (isSelected) {
            if (isSelected) {
                if (selectOrderNo > 0) selectOrderNo else System.currentTimeMillis()
            } else {
                System.currentTimeMillis()
            }
        } else {
            // Zero marks the horse as unselected, which is the value the positive check above
            // relies on.
            0
        }
    }

    // The generated data-class toString is replaced, so log output shows only these four fields.
    override fun toString(): String =
        "TjkHorseDto(id=$id, no=$no, name=$name, isSelected=$isSelected)"
}
