/*
 * Maps one Gson-parsed probabilities entry: its number, time string, status string and a nullable
 * list of ProbableDto values.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class ProbabilitiesDto(
    @SerializedName(value = "no")
    val no: Long?,

    @SerializedName(value = "t")
    val time: String?,

    @SerializedName(value = "ps")
    val probableStatus: String?,

    @SerializedName(value = "pb")
    val probabilities: List<ProbableDto>?
)
