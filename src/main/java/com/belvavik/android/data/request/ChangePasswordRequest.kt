/*
 * Holds the current and new password together; both are non-null Kotlin strings, so Gson always
 * writes both keys.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("currentPassword")
    private val currentPassword: String,
    @SerializedName("newPassword")
    private val newPassword: String
)
