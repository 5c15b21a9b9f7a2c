/*
 * Gson reads one run from JSON with short keys. Its "h" array is parsed element by element into
 * PickHorseDto objects, and the prize, bonus and winner arrays become lists. Every property is
 * nullable, so absent keys stay null.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class PickRunDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("no")
    val no: Int?,
    @SerializedName("t")
    val time: String?,
    @SerializedName("l")
    val length: Int?,
    @SerializedName("tc")
    val track: String?,
    @SerializedName("in")
    val information: String?,
    @SerializedName("cr")
    val currency: String?,
    @SerializedName("pr")
    val prizes: List<Double>?,
    @SerializedName("b")
    val bonuses: List<Double>?,
    @SerializedName("io")
    val isOpen: Boolean?,
    @SerializedName("h")
    val horses: List<PickHorseDto>?,
    @SerializedName("wn")
    val winnerNumbers: List<Int>?
)
