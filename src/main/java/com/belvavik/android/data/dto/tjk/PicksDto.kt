/*
 * Gson reads two PickDto values from "frs" and "scd"; either may be null.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class PicksDto(
    @SerializedName("frs") val first: PickDto?,
    @SerializedName("scd") val second: PickDto?
)
