/*
 * Maps one run's fixed-odds state: race-open, fob-open and starting-price flags, time, run number,
 * and its bet types, each a RunFobBetDto holding horse entries.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class RunFobDto(
    @SerializedName("i") val runId: Int? = null,
    @SerializedName("op") val isRaceOpen: Boolean? = null,
    @SerializedName("fop") val isRunFobOpen: Boolean? = null,
    @SerializedName("issp") val isStartingPrice: Boolean? = null,
    @SerializedName("t") val time: String? = null,
    @SerializedName("no") val runNo: Int? = null,
    @SerializedName("rfbdl") val runFobBetDtoList: List<RunFobBetDto> = emptyList()
)
