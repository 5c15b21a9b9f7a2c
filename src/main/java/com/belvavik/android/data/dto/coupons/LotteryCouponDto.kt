/*
 * Holds one lottery ticket as Gson reads it from short JSON keys, with every field nullable and
 * null by default.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * eventDate and reserveDate arrive as Long values, and amount and earning as BigDecimal, so Gson
 * keeps those money values exact instead of going through floating point.
 */
data class LotteryCouponDto(
    @SerializedName("tid")
    val ticketId: String? = null,
    @SerializedName("gid")
    val gameId: Int? = null,
    @SerializedName("e")
    val event: String? = null,
    @SerializedName("gn")
    val gameName: String? = null,
    @SerializedName("ed")
    val eventDate: Long? = null,
    @SerializedName("rd")
    val reserveDate: Long? = null,
    @SerializedName("s")
    val status: String? = null,
    @SerializedName("a")
    val amount: BigDecimal? = null,
    @SerializedName("ea")
    val earning: BigDecimal? = null
)
