/*
 * Gson fills one coupon leg from short JSON keys, runners included; isWinningStatus has no
 * annotation, so Gson uses its field name.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

data class CouponLegDto(

    @SerializedName("no") var no: Int? = null,
    @SerializedName("rui") val runId: Int? = null,
    @SerializedName("hr") var horseRank: Int? = null,
    @SerializedName("st") var startTime: String? = null,
    @SerializedName("rnr") var couponRunnerResponse: List<CouponRunnerDto>? = null,
    var isWinningStatus: Boolean = false)
