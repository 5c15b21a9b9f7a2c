/*
 * Gson reads a next-time race result from short JSON keys.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * The hpd key arrives here as a plain String, while RaceResultDto nests a HippodromeDto under the
 * same key.
 */
data class RaceResultNextTimeDto(
    @SerializedName("c") val closing: String? = null,
    @SerializedName("d") val date: Long? = null,
    @SerializedName("hpd") val hippodromeKey: String? = null,
    @SerializedName("l") val location: String? = null,
    @SerializedName("o") val opening: String? = null,
    @SerializedName("rcc") val raceCourse: String? = null,
    @SerializedName("re") val results: List<NextTimeResultDto>? = null,
)
