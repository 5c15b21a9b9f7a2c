/*
 * Gson maps the keys "hn" and "r" to a horse number and result.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

data class CouponLegResultDto(

    @SerializedName("hn") var horseNo: Int? = null,
    @SerializedName("r") var result: String? = null)
