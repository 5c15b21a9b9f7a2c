/*
 * One run in NextTimeResultDto: agf, bet, winner and winnerNo as strings beside an integer no, all
 * defaulting to null.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class NextTimeRunDto (
    @SerializedName("agf") val agf: String? = null,
    @SerializedName("bt") val bet: String? = null,
    @SerializedName("no") val no: Int? = null,
    @SerializedName("w") val winner: String? = null,
    @SerializedName("wn") val winnerNo: String? = null
)
