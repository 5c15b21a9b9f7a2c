/*
 * Gson fills this data class from a horse object in race JSON, binding each short key to a named
 * property; the nested "d" array becomes detail entries, and a run holds a list of these horses.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default value, so the class has no no-argument constructor; since every property
 * is nullable, any key absent from the JSON leaves its property null.
 */
data class BasicHorseDto (
    @SerializedName("id")
    val id: Long?,
    @SerializedName("no")
    var no: Int? = null,
    @SerializedName("n")
    var name: String? = null,
    @SerializedName("m")
    var mother: String? = null,
    @SerializedName("f")
    var father: String? = null,
    @SerializedName("mf")
    var mothersFather: String? = null,
    @SerializedName("a")
    var age: String? = null,
    @SerializedName("w")
    var weight: String? = null,
    @SerializedName("ls")
    var lastSix: String? = null,
    @SerializedName("kg")
    var kgs: String? = null,
    @SerializedName("hc")
    var handicap: String? = null,
    @SerializedName("tn")
    var trainer: String? = null,
    @SerializedName("tnn")
    var trainerName: String? = null,
    @SerializedName("jn")
    var jockeyName: String? = null,
    @SerializedName("ow")
    var owner: String? = null,
    @SerializedName("isr")
    var isRunning: Boolean? = null,
    @SerializedName("rv")
    var reserve: Boolean? = null,
    @SerializedName("hdi")
    var horseDetailId: Long? = null,
    @SerializedName("un")
    var uniformUrl: String? = null,
    @SerializedName("atc")
    var attachments: String? = null,
    @SerializedName("sm")
    var stableMate: Int? = null,
    @SerializedName("d")
    var detail: List<BasicHorseDetailDto>? = null
)
