/*
 * Gson model pairing a contract body with its version string; both are nullable.
 */
package com.belvavik.android.data.dto.contract

import com.google.gson.annotations.SerializedName

data class ContractDto(
    @SerializedName("version")
    var version: String? = null,
    @SerializedName("contract")
    var contract: String? = null
)
