/*
 * Gson-mapped row for one probable horse, with results, odds, stable mate, running flag and name.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that property null.
 */
data class ProbableHorsesDto(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("ro")
    val resultOne: Int?,
    @SerializedName("rt")
    val resultTwo: Int?,
    @SerializedName("od")
    val odd: Double?,
    @SerializedName("r")
    val result: Int?,
    @SerializedName("sm")
    val stableMate: Int?,
    @SerializedName("isr")
    val isRunning: Boolean?,
    @SerializedName("ag")
    val ag: Boolean?,
    @SerializedName("hna")
    val name: String?,
    @SerializedName("hn")
    val horseNumber: Int?,
)
