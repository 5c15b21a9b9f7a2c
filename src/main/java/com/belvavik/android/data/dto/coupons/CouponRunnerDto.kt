/*
 * Holds one runner on a coupon as Gson reads it, mapping each short JSON key to a named field;
 * every property has a default, so absent keys keep that default.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

data class CouponRunnerDto(
    @SerializedName("no")
    var no: Int? = null,

    @SerializedName("n")
    var name: String? = null,

    @SerializedName("sn")
    var stablemateNo: Int? = null,

    @SerializedName("jk")
    var jockey: String? = null,

    @SerializedName("un")
    var uniformUrl: String? = null,

    @SerializedName("r")
    var result: Int? = null,

    @SerializedName("isr")
    var isRunning: Boolean = true,

    @SerializedName("isw")
    var isWinning: Boolean = false,

    var isWinningClient: Boolean = false,

    var isWinningStablemate: Boolean = false
)
