/*
 * Holds four optional TV entries read from JSON; each stays null when its key is absent.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class ConfigTv(
    @SerializedName("tjkTv") val tjkTv: String? = null,
    @SerializedName("tjkTvForeign") val tjkTvForeign: String? = null,
    @SerializedName("tayTv") val tayTv: String? = null,
    @SerializedName("belvavikTv") val belvavikTv: String? = null
)
