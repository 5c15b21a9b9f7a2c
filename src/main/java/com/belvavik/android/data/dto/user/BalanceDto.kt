package com.belvavik.android.data.dto.user

import com.google.gson.annotations.SerializedName

/**
 * The member's wallet balance: what can be played (amount), the bonus part (bonusAmount, null when
 * the member has none) and the whole balance (totalAmount).
 */
data class BalanceDto(
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("bonusAmount")
    val bonusAmount: Double? = null,
    @SerializedName("totalAmount")
    val totalAmount: Double? = null
)
