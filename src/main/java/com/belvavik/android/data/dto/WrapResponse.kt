/*
 * Generic reply envelope that Gson fills with a success flag, a payload of type T, a message, and
 * a list of errors read from the JSON key "error".
 */
package com.belvavik.android.data.dto

import com.google.gson.annotations.SerializedName
import com.belvavik.android.data.base.ServiceErrorModel

data class WrapResponse<T>(
    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("data")
    val data: T? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("error")
    var errors: ArrayList<ServiceErrorModel>? = null,
)
