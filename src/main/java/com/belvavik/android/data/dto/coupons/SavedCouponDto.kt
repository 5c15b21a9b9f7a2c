/*
 * Holds one saved coupon as Gson reads it from JSON. Terse keys such as tco and stk are renamed to
 * readable properties, and the hpd object is nested as a HippodromeDto.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName
import com.belvavik.android.data.dto.tjk.HippodromeDto

/**
 * All fields default to null, so callers must handle missing keys. Unlike OpeningOddCouponListDto,
 * the multiplier here is a Float rather than an Int, and cost is a Float rather than a Double.
 */
data class SavedCouponDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("cd")
    val createdDate: Long? = null,
    @SerializedName("s")
    val status: String? = null,
    @SerializedName("gt")
    val gameType: String? = null,
    @SerializedName("rd")
    val raceDate: Long? = null,
    @SerializedName("tco")
    val ticketCombinations: Int? = null,
    @SerializedName("mul")
    val ticketMultiplier: Float? = null,
    @SerializedName("tna")
    val ticketName: String? = null,
    @SerializedName("rn")
    val raceNo: Int? = null,
    @SerializedName("stk")
    val stake: Float? = null,
    @SerializedName("cs")
    val cost: Float? = null,
    @SerializedName("hpd")
    val hippodrome: HippodromeDto? = null,
    @SerializedName("ri")
    val raceId: Int? = null,
)
