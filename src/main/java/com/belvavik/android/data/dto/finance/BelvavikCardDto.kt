/*
 * Gson-mapped card response with a nullable depositHpAmount float and a nullable info string.
 */
package com.belvavik.android.data.dto.finance

import com.google.gson.annotations.SerializedName

data class BelvavikCardDto(

    @SerializedName("depositHpAmount")
    val depositHpAmount: Float? = null,

    @SerializedName("info")
    val info: String? = null
)
