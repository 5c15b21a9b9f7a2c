/*
 * Pairs a tevzi string with a list of PickRunDto runs, both nullable.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class PickDto(
    @SerializedName("tvz") val tevzi: String?, 
    @SerializedName("run") val runs: List<PickRunDto>?
)
