/*
 * Gson reads a reported jockey's full and short name plus start and end dates.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class ReportedJockeyDto(
    @SerializedName("n") val name: String? = null,
    @SerializedName("sn") val shortName: String? = null,
    @SerializedName("sd") val startDate: Long? = null,
    @SerializedName("ed") val endDate: Long? = null
)
