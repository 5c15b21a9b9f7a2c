/*
 * Gson reads the JSON keys id and v into this nullable pair.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class RunBonusDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("v")
    val value: Double?,
)
