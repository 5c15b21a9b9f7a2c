/*
 * Holds an odd, a liability amount and an integer list, read by Gson from short keys.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class HorseFobDto(
    @SerializedName("odd")
    val odd: Double? = null,
    
    @SerializedName("la")
    val liabilityAmount: Double? = null,
    
    @SerializedName("nl")
    val numberList: List<Int> = emptyList()
)
