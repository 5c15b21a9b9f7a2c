/*
 * Gson maps one run's id, number, time and playable flag from short keys.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class RaceRunTimeDto(
    @SerializedName("id") val id: Long,
    @SerializedName("no") val no: Int,
    @SerializedName("t") val time: String,
    @SerializedName("ip") val isPlayable: Boolean
)
