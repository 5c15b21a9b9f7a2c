package com.belvavik.android.data.dto.user

import com.google.gson.annotations.SerializedName

/** The member's wallet balance: what can be played (amount) and the whole balance (totalAmount). */
data class BalanceDto(
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("totalAmount")
    val totalAmount: Double? = null
)
