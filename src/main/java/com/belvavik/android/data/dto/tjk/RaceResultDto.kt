/*
 * Gson maps a race result's short JSON keys onto these properties, nesting hippodrome, weather and
 * run DTOs.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its property null.
 */
data class RaceResultDto(
    @SerializedName("dt") val date: Long? = null,
    @SerializedName("st") val startTime: Long? = null,
    @SerializedName("et") val endTime: Long? = null,
    @SerializedName("hpd") val hippodrome: HippodromeDto? = null,
    @SerializedName("wt") val weather: RunWeatherDto? = null,
    @SerializedName("run") val runList: List<RunDto>? = null,
)
