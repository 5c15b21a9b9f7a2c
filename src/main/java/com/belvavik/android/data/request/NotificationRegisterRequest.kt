package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/** Registers the device's push token for the member. */
data class NotificationRegisterRequest(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("token")
    val token: String
)
