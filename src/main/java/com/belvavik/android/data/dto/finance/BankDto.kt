/*
 * Gson-mapped bank with a logo and a list of BankPropertyDto entries.
 */
package com.belvavik.android.data.dto.finance

import com.google.gson.annotations.SerializedName

data class BankDto(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("bankProperties")
    val bankProperties: ArrayList<BankPropertyDto>? = null,
    var isSelected: Boolean = false
)
