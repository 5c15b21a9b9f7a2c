/*
 * Gson reads the JSON keys am, rn and rr into these properties, and each is null when its key is
 * absent.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class RunBetResultDto(
    @SerializedName("am")
    val amount: Float? = null,
    @SerializedName("rn")
    val name: String? = null,
    @SerializedName("rr")
    val result: String? = null,
)
