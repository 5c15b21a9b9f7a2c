/*
 * Mutable Gson model for a commercial text: id, content and version, each null when missing from
 * the JSON.
 */
package com.belvavik.android.data.dto.contract

import com.google.gson.annotations.SerializedName

data class CommercialDto(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("version")
    var version: String? = null
)
