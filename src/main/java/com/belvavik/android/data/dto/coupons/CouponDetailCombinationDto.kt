/*
 * Gson model of one combination line in coupon details, holding race and run identifiers, run date
 * and start time, odds, runners, hippodrome and result, all read from short JSON keys.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName
import com.belvavik.android.data.dto.tjk.HippodromeDto

/**
 * Every field is nullable with a null default, so a partial payload still deserializes; the runner
 * list and hippodrome are nested models filled in the same Gson pass.
 */
data class CouponDetailCombinationDto(
    @SerializedName("ri")
    val raceId: Int? = null,
    @SerializedName("rui")
    val runId: Int? = null,
    @SerializedName("rd")
    val runDate: Long? = null,
    @SerializedName("rn")
    val runNo: Int? = null,
    @SerializedName("st")
    val startTime: String? = null,
    @SerializedName("od")
    val odd: Double? = null,
    @SerializedName("so")
    val superOdd: Double? = null,
    @SerializedName("rnr")
    val couponRunnerResponse: List<CouponRunnerDto>? = null,
    @SerializedName("gt")
    val gameType: String? = null,
    @SerializedName("hpd")
    val hippodrome: HippodromeDto? = null,
    @SerializedName("r")
    val result: String? = null,
    @SerializedName("sp")
    val isStartingPrice: Boolean? = null
)
