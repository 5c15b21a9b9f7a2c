/*
 * Mutable Gson model for a consent text, with the same fields and JSON keys as the commercial
 * model.
 */
package com.belvavik.android.data.dto.contract

import com.google.gson.annotations.SerializedName

data class ConsentDto(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("version")
    var version: String? = null
)
