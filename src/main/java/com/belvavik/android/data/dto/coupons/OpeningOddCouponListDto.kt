/*
 * Holds one opening-odd coupon as Gson reads it from JSON. Each short key is mapped through
 * @SerializedName to a readable property, and the hpd object is nested as a HippodromeDto.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName
import com.belvavik.android.data.dto.tjk.HippodromeDto

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON leaves that
 * property null. isCancel is private, so code outside this class cannot read it.
 */
data class OpeningOddCouponListDto(
    @SerializedName("id")
    val couponId: String? = null,
    @SerializedName("s")
    val status: String? = null,
    @SerializedName("mno")
    val memberNo: Int? = null,
    @SerializedName("emn")
    val extMemberNo: String? = null,
    @SerializedName("ch")
    val channel: String? = null,
    @SerializedName("mul")
    val misli: Int? = null,
    @SerializedName("cs")
    val cost: Double? = null,
    @SerializedName("isc")
    private val isCancel: Boolean? = null,
    @SerializedName("rn")
    val runNo: Int? = null,
    @SerializedName("ri")
    val runId: Int? = null,
    @SerializedName("rd")
    val runDate: Long? = null,
    @SerializedName("hpd")
    val hippodromeDto: HippodromeDto? = null,
    @SerializedName("cd")
    val createdDate: Long? = null,
    @SerializedName("clb")
    val cancelable: Boolean? = null,
)
