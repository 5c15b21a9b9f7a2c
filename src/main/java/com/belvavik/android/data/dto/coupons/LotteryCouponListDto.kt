/*
 * Wraps one page of lottery coupons with total element and page counts, a list of game detail URLs
 * and two string values, all read from short keys.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent coupons or detailUrls key gives null rather than an empty
 * list.
 */
data class LotteryCouponListDto(
    @SerializedName("te")
    val totalElements: Int? = null,
    @SerializedName("tp")
    val totalPages: Int? = null,
    @SerializedName("pvd")
    val pvd: String? = null,
    @SerializedName("uit")
    val uuidToken: String? = null,
    @SerializedName("c")
    val coupons: List<LotteryCouponDto>? = null,
    @SerializedName("du")
    val detailUrls: List<LotteryCouponDetailUrlDto>? = null
)
