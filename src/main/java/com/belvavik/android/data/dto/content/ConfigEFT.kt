/*
 * Holds bank transfer details, with Turkish default text that stays in place when the payload
 * omits a key.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

/**
 * accountName is read from the JSON key acountName.
 */
data class ConfigEFT(
    @SerializedName("bank")
    val bank: String = "Garanti Bankası",
    @SerializedName("iban")
    val iban: String = "TR00 0000 0000 0000 0000 0000 00",
    @SerializedName("acountName")
    val accountName: String = "Örnek Şirket Ltd.",
    @SerializedName("description")
    val description: String = "Bu alana kendi T.C kimlik numaranızı giriniz."
)
