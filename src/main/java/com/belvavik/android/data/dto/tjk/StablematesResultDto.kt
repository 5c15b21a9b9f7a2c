/*
 * Result details for a stablemate, all kept as strings, so any numeric reading of margin or time
 * is left to the caller.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class StablematesResultDto(

    @SerializedName("ma")
    val margin: String? = null,

    @SerializedName("pc")
    val pick: String? = null,

    @SerializedName("res")
    val result: String? = null,

    @SerializedName("tim")
    val time: String? = null
)
