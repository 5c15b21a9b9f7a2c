/*
 * Gson reads one finishing entry: an Int result, plus time, late start and margin as strings.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("res") val result: Int? = null,
    @SerializedName("tim") val time: String? = null,
    @SerializedName("las") val lateStart: String? = null,
    @SerializedName("ma") val margin: String? = null,
)
