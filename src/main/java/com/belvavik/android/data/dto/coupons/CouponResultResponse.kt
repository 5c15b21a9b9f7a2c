/*
 * Pairs a leg number with that leg's horse results, both parsed by Gson.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

data class CouponResultResponse(

    @SerializedName("ln") var legNo: Int? = null,
    @SerializedName("lr") var legResultList: List<CouponLegResultDto>? = null)
