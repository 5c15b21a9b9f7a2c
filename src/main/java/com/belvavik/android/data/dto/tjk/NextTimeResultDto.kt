/*
 * Groups bet type, description, jackpot and tevzi with a list of NextTimeRunDto runs; every field
 * is nullable and defaults to null.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class NextTimeResultDto (
    @SerializedName("bt") val betType: Int? = null,
    @SerializedName("desc") val description: String? = null,
    @SerializedName("jp") val jackpot: String? = null,
    @SerializedName("run") val runs: List<NextTimeRunDto>? = null,
    @SerializedName("t") val tevzi: String? = null
)
