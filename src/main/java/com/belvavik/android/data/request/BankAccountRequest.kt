/*
 * Bundles iban, name and isDefault into one Gson JSON object; under Gson's default settings, null
 * fields are left out.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class BankAccountRequest (
    @SerializedName("iban")
    private val iban: String?,
    @SerializedName("name")
    private val name: String?,
    @SerializedName("isDefault")
    private val isDefault: Boolean?
)
