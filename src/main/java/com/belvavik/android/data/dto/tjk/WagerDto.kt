package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/** The answer to a played coupon (pool or fixed-odds): its transaction id and the odds it was taken at. */
data class WagerDto(
    @SerializedName("transactionId")
    val transactionId: String? = null,
    @SerializedName("actualOdd")
    val actualOdd: Double? = null,
    @SerializedName("superTotalOdd")
    val superTotalOdd: Double? = null,
    @SerializedName("isCompleteBet")
    val isCompleteBet: Boolean? = null
)
