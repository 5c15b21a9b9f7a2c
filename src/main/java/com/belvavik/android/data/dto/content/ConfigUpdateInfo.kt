/*
 * Describes one update rule with an optional minimum build, a list of specific builds, a message
 * and a custom-store flag.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class ConfigUpdateInfo(
    @SerializedName("redirectCustomStore") val redirectCustomStore: Boolean = false,
    @SerializedName("minBuild") val minBuild: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("specificBuilds") val specificBuilds: List<Int> = emptyList()
)
