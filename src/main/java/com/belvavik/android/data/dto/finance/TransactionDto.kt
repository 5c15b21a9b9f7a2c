/*
 * Gson-mapped transaction that toTransactionItems turns into a TransactionUiModel row; type is
 * matched by name against TransactionType entries, and createdDate is read as epoch milliseconds.
 */
package com.belvavik.android.data.dto.finance

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, but title alone defaults to an empty string, which an explicit JSON
 * null still overrides.
 */
data class TransactionDto(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("memberNo")
    val memberNo: Float? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("amount")
    val amount: Float? = null,

    @SerializedName("balance")
    val balance: Float? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("bankName")
    val bankName: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("createdDate")
    val createdDate: Long? = null,

    @SerializedName("lastModifiedDate")
    val lastModifiedDate: Long? = null,

    @SerializedName("title")
    val title: String? = ""
)
