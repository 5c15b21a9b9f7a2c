/*
 * Gson maps one run object onto this class, with its prize and bonus amounts and its horses under
 * "h".
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, but all are nullable, so a key missing from the JSON leaves null.
 */
data class BasicRunDto (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("no")
    val no: Int?,
    @SerializedName("l")
    val length: Int?,
    @SerializedName("tc")
    val track: String?,
    @SerializedName("gr")
    val group: String?,
    @SerializedName("gs")
    val genus: String?,
    @SerializedName("in")
    val information: String?,
    @SerializedName("cr")
    val currency: String?,
    @SerializedName("pr")
    val prizes: List<Double>?,
    @SerializedName("b")
    val bonuses: List<Double>?,
    @SerializedName("h")
    var horses: List<BasicHorseDto>?,
    @SerializedName("imn") // ÖZEL GÜN ADI
    var specialDayTitle: String?
)
