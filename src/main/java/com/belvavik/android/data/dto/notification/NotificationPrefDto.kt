/*
 * Gson maps four boolean switches, each false when its key is absent; the walletDeposit key fills
 * deposit.
 */
package com.belvavik.android.data.dto.notification

import com.google.gson.annotations.SerializedName

data class NotificationPrefDto(
    @SerializedName("general") var general: Boolean = false,
    @SerializedName("nightNotification") var nightNotification: Boolean = false,
    @SerializedName("wonCoupon") var wonCoupon: Boolean = false,
    @SerializedName("walletDeposit") var deposit: Boolean = false
)
