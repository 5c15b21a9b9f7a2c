/*
 * Wraps one nullable code as the JSON key "code" for Gson.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class BelvavikCardRequest(
    @SerializedName("code")
    private val code : String?
    )
