package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/** Asks for a password-reset code, sent to the chosen destination (e-mail or phone). */
data class SendResetPasswordRequest(
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("identityNumber")
    val identityNumber: String?,
    @SerializedName("birthDate")
    val birthDate: String?
)
