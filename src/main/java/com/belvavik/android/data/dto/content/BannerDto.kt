/*
 * Banner entry read from short JSON keys: link, priority, banner URL and id, each with a default
 * when the key is missing.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class BannerDto(
    @SerializedName("l")
    val link: String? = null,
    @SerializedName("p")
    val priority: Int = 0,
    @SerializedName("u")
    val bannerUrl: String? = null,
    @SerializedName("i")
    val id: Int? = 0
)
