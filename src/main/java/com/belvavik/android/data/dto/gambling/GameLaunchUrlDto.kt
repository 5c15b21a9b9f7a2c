/*
 * Wraps the single url value that Gson reads from a JSON response.
 */
package com.belvavik.android.data.dto.gambling

import com.google.gson.annotations.SerializedName

data class GameLaunchUrlDto(
    @SerializedName("url")
    val url: String? = null,
)
