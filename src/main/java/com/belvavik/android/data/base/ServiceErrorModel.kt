package com.belvavik.android.data.base

import com.google.gson.annotations.SerializedName

/**
 * One error of a service reply (the "error" list of WrapResponse); the client builds one too,
 * with a code of its own, when a call fails before the service answers.
 */
data class ServiceErrorModel(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("code")
    var code: String? = null
)
