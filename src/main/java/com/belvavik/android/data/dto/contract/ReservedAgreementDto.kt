/*
 * Mutable Gson model of a reserved agreement, mapping short JSON keys onto readable Kotlin names.
 */
package com.belvavik.android.data.dto.contract

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the payload stays null.
 */
data class ReservedAgreementDto(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("ct")
    var content: String? = null,
    @SerializedName("v")
    var version: String? = null,
    @SerializedName("st")
    var status: String? = null,
    @SerializedName("t")
    var type: String? = null,
    @SerializedName("cd")
    var createdDate: Long? = null
)
