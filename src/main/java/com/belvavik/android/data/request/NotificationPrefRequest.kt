package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/** The notification switches sent back to the server (same keys as NotificationPrefDto). */
data class NotificationPrefRequest(
    @SerializedName("general")
    val general: Boolean,
    @SerializedName("nightNotification")
    val nightNotification: Boolean,
    @SerializedName("wonCoupon")
    val wonCoupon: Boolean,
    @SerializedName("walletDeposit")
    val deposit: Boolean
)
