/*
 * Holds withdrawal limits that Gson reads from JSON with short keys; every field defaults to null,
 * so a key missing from the response leaves its value null.
 */
package com.belvavik.android.data.dto.finance

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.ArrayList

/**
 * The amounts are BigDecimal so decimal digits stay exact, while earnings arrives as a plain
 * string.
 */
data class WithdrawLimitDto(
    @SerializedName("iwl")
    val instantWithdrawLimit: BigDecimal? = null,
    @SerializedName("abwl")
    val amountBlockedForWithdraw: BigDecimal? = null,
    @SerializedName("wl")
    val withdrawLimit: BigDecimal? = null,
    @SerializedName("iwbt")
    val instantWithdrawBlockerTypes: ArrayList<String>? = null,
    @SerializedName("ia")
    val instantActive: Boolean? = null,
    @SerializedName("e")
    val earnings: String? = null,
)
