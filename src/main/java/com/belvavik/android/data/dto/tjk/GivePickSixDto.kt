/*
 * Gson maps this payload onto one class holding an id, date, open flag, hippodrome, weather and
 * picks, each nullable so missing keys stay null.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class GivePickSixDto (
    @SerializedName("id") val id: Long?,
    @SerializedName("dt") val date: Long?,
    @SerializedName("io") val isOpen: Boolean?,
    @SerializedName("hpd") val hippodrome: HippodromeDto?,
    @SerializedName("wt") val weather: RunWeatherDto?,
    @SerializedName("pck") val picks: PicksDto?
)
