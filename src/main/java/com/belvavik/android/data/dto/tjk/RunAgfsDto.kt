/*
 * Gson pairs an Int bet type with a list of RunAgfDto runs.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class RunAgfsDto(
    @SerializedName("bt") val betType: Int?,
    @SerializedName("ra") val runAgf: List<RunAgfDto>?,
)
