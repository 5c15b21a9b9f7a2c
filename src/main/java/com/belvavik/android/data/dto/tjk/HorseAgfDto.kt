/*
 * Holds one horse's entry as Gson reads it from short JSON keys; only stableMate is non-null, and
 * it is 0 when omitted.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class HorseAgfDto(
    @SerializedName("no") val no: String?,
    @SerializedName("n") val name: String?,
    @SerializedName("pc") val percentage: Double?,
    @SerializedName("sm") val stableMate: Int = 0,
    @SerializedName("smp") val stableMatePercentage: Double?,
    @SerializedName("on") val orderNo: Int?,
    @SerializedName("jk") val jockey: String?,
    @SerializedName("isr") val isRunning: Boolean?
)
