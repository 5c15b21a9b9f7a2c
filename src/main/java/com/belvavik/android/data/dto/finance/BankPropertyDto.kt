/*
 * Gson-mapped bank property that holds a description, a commission value with its type, and a
 * nested BankChannelDto.
 */
package com.belvavik.android.data.dto.finance

import com.google.gson.annotations.SerializedName

data class BankPropertyDto(

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("commissionType")
    val commissionType: String? = null,

    @SerializedName("commission")
    val commission: Float? = null,

    @SerializedName("bankChannel")
    val bankChannel: BankChannelDto? = null
)
