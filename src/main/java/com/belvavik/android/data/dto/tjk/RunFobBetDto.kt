/*
 * Maps one bet type of a run from short JSON keys: its column count, game type, id, name, standard
 * minimum and maximum price, and a list of HorseFobDto entries.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class RunFobBetDto(
    @SerializedName("cc") val columnCount: Int? = null,
    @SerializedName("gt") val gameType: String? = null,
    @SerializedName("bti") val betTypeId: Int? = null,
    @SerializedName("btn") val betTypeName: String? = null,
    @SerializedName("stn") val standardMinPrice: Double? = null,
    @SerializedName("stx") val standardMaxPrice: Double? = null,
    @SerializedName("hfbdl") val horseFobDtoList: List<HorseFobDto> = emptyList()
)
