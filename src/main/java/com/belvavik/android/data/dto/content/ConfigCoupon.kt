/*
 * Coupon settings read from JSON, with defaults used when a key is missing: prices from 10.0 to
 * 6500.0, hasMultiple false and maxMultipleCount 1.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class ConfigCoupon(
    @SerializedName("maxPrice")
    val maxPrice: Double = 6500.0,
    @SerializedName("minPrice")
    val minPrice: Double = 10.0,
    @SerializedName("hasMultiple")
    val hasMultiple: Boolean = false,
    @SerializedName("maxMultipleCount")
    val maxMultipleCount: Int = 1
)
