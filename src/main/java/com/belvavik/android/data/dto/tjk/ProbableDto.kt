/*
 * Gson-mapped probable entry for one bet type and horse number, carrying its probable horses.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class ProbableDto(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("bt")
    val betType: Int?,
    @SerializedName("hn")
    val horseNumber: Int?,
    @SerializedName("ph")
    val probableHorses: List<ProbableHorsesDto>?,
)
