/*
 * Configures a betting feature with defaults that apply whenever a key is missing. It holds an
 * on/off switch, four display labels, three notice texts, dual-bet flags, combination limits and
 * reserved-coupon settings.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

/**
 * The three message fields are separate notices: a general one, one for domestic races and one for
 * foreign races, each with its own default wording. The dual-bet and serial-dual-bet flags are
 * independent of their combinable flags, so either can be true alone. The numeric limits have no
 * unit in this code. reservedCouponSegment defaults to the two names PLATIN and VIP.
 */
data class ConfigFob(
    @SerializedName("isOpen")
    val isOpen: Boolean = true,
    @SerializedName("fobLeftTopText")
    val fobLeftTopText: String = "At Yarışı Oyna",
    @SerializedName("fobLeftBottomText")
    val fobLeftBottomText: String = "6’lı Ganyan ve daha fazlası",
    @SerializedName("fobRightTopText")
    val fobRightTopText: String = "Sabit Oranlı",
    @SerializedName("fobRightBottomText")
    val fobRightBottomText: String = "Ganyan Oyna",
    @SerializedName("fobMessage")
    val fobMessage: String = "Sabit ihtimalli oranlar Merkezi Bahis Sistemi tarafından koşuya 20 dakika kala açılmaktadır.",
    @SerializedName("fobLocalMessage")
    val fobLocalMessage: String = "Merkezi Bahis Sistemi tarafından sabit oranlar,  yurt içi yarışların ilk koşu saatinden 1 saat önce açılmaktadır.",
    @SerializedName("fobForeignMessage")
    val fobForeignMessage: String = "Merkezi Bahis Sistemi tarafından sabit oranlar,  yurt dışı yarışlarda koşuya 20 dakika kala açılmaktadır.",
    @SerializedName("superOddIcon")
    val superOddIcon: Boolean = false,
    @SerializedName("fobCombineMaxEarning")
    val fobCombineMaxEarning: Int = 5000000,
    @SerializedName("combineHorseLimit")
    val combineHorseLimit: Int = 4,
    @SerializedName("fobDualBet")
    val fobDualBet: Boolean = false,
    @SerializedName("fobSerialDualBet")
    val fobSerialDualBet: Boolean = false,
    @SerializedName("isDualBetCombinable")
    val isDualBetCombinable: Boolean = false,
    @SerializedName("isSerialDualBetCombinable")
    val isSerialDualBetCombinable: Boolean = false,
    @SerializedName("reservedCouponSegment")
    val reservedCouponSegment: List<String> = listOf("PLATIN", "VIP"),
    @SerializedName("reservedMinAmount")
    val reservedMinAmount: Int = 250
)
