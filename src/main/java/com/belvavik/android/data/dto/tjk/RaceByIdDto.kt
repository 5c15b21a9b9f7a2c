/*
 * Gson-mapped race fetched by id, with performance, meet and card identifiers kept as strings.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Runs nest as RunDto, and hippodrome and weather reuse the DTOs shared with RaceDto.
 */
data class RaceByIdDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("dt")
    val date: Long?,
    @SerializedName("op")
    val isOpen: Boolean?,
    @SerializedName("pn")
    val perfNumber: String?,
    @SerializedName("mn")
    val meetNumber: String?,
    @SerializedName("cn")
    val cardNumber: String?,
    @SerializedName("hpd")
    val hippodrome: HippodromeDto?,
    @SerializedName("wt")
    val weather: RunWeatherDto?,
    @SerializedName("run")
    val runs: List<RunDto>?
)
