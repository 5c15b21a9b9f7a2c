/*
 * Gson-mapped bank account record whose fields are all nullable and default to null when the JSON
 * omits them.
 */
package com.belvavik.android.data.dto.finance

import com.google.gson.annotations.SerializedName

data class BankAccountDto(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("iban")
    val iban: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("isDefault")
    val isDefault: Boolean? = null
)
