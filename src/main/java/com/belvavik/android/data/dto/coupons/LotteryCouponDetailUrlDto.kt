/*
 * Pairs a game id with a URL read from JSON, and absent keys stay null.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

data class LotteryCouponDetailUrlDto(
    @SerializedName("gid")
    val gameId: Int? = null,
    @SerializedName("gu")
    val gameUrl: String? = null
)
