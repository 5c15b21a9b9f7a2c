/*
 * Gson reads one run's number as a String, its time and its HorseAgfDto list.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class RunAgfDto(
    @SerializedName("no") val no: String?,
    @SerializedName("t") val time: String?,
    @SerializedName("ha") val horseAgfs: List<HorseAgfDto>?,
)
