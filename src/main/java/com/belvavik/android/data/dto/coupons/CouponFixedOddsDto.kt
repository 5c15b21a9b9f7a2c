/*
 * Gson model linking an id, race id and run number to a list of Horse entries.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class CouponFixedOddsDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("ri")
    val raceId: Int? = null,
    @SerializedName("rn")
    val runNo: Int? = null,
    @SerializedName("fio")
    val fixedOdds: List<Horse>? = null
)
