package com.belvavik.android.data.dto.user

import com.google.gson.annotations.SerializedName

/** Where a password-reset code can be sent: the member's e-mail and phone number, both masked. */
data class ResetPasswordChoiceDto(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null
)
