package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/**
 * Sets a new password with the code the member received (the code also goes into the path), with
 * the identity number the member typed on the reset screen.
 */
data class ResetPasswordRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("password")
    val password: String?,
    @SerializedName("identityNumber")
    val identityNumber: String? = null
)
