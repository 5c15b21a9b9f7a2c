/*
 * Gson-mapped pair of a channel identifier and its display name.
 */
package com.belvavik.android.data.dto.finance

import com.google.gson.annotations.SerializedName

data class BankChannelDto(

    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("name")
    val name: String? = null
)
