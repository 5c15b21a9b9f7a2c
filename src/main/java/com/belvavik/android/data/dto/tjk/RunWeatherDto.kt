/*
 * Holds the weather for one run as Gson reads it from short JSON keys.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and has no default, so a missing key comes through as null.
 */
data class RunWeatherDto(

    @SerializedName("id")
    val id: Long?,

    @SerializedName("hm")
    val humidity: Int?,

    @SerializedName("tp")
    val temperature: Int?,

    @SerializedName("cd")
    val condition: String?,

    @SerializedName("cdt")
    val weatherConditionType: Int?

)
