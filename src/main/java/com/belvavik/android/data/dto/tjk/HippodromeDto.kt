package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the short JSON keys onto these fields. isSelected has no key and is never read from
 * the response, so it stays false after parsing.
 */
data class HippodromeDto(
    @SerializedName("id") val id: Long,
    @SerializedName("ky") val key: String,
    @SerializedName("n") val name: String,
    @SerializedName("c") val city: String,
    @SerializedName("isf") val isForeign: Boolean?,
    @SerializedName("atf") val availableTimeForm: Boolean?,
    /** A virtual (simulated) race venue; absent means a real hippodrome. */
    @SerializedName("isv") val isVirtual: Boolean? = null,
    var isSelected: Boolean = false // Local state (not from API)
)
