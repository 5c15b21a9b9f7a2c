/*
 * Single-field payload whose JSON key is the property name, since it has no SerializedName.
 */
package com.belvavik.android.data.dto.coupons

data class CouponCancelDto(
    val tsnNumber: String
)
