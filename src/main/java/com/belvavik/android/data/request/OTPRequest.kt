package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/** Phone activation: the one-time code sent to the phone. */
data class OTPRequest(
    @SerializedName("otp")
    val otp: String?,
    @SerializedName("phone")
    val phone: String?
)
