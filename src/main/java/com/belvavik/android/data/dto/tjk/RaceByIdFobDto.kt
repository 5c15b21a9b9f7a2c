/*
 * Gson-mapped race by id in the fob variant, with start and end times and RunFobDto runs.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor.
 */
data class RaceByIdFobDto(
    @SerializedName("i")
    val id: Int? = null,
    @SerializedName("d")
    val date: Long? = null,
    @SerializedName("st")
    val startTime: Long? = null,
    @SerializedName("et")
    val endTime: Long? = null,
    @SerializedName("op")
    val isOpen: Boolean? = null,
    @SerializedName("hpd")
    val hippodrome: HippodromeDto? = null,
    @SerializedName("rn")
    val runs: List<RunFobDto>? = null,
)
