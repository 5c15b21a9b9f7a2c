/*
 * Gson fills one bet-type entry from JSON by mapping each short key to a named property. Every
 * JSON-backed property is nullable, so the entry is still built when a key is missing or null.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * isSelected has no key annotation and is declared in the constructor. It therefore counts in
 * equals, hashCode and copy, so toggling it makes otherwise identical entries unequal.
 */
data class RunBetDto(
    @SerializedName("bti")
    val betTypeId: Int?,
    @SerializedName("btn")
    val betTypeName: String?,
    @SerializedName("qpa")
    val isQuickPickAllowed: Boolean?,
    @SerializedName("pu")
    val poolUnit: Double?,
    @SerializedName("stn")
    val standardMinPrice: Double?,
    @SerializedName("stx")
    val standardMaxPrice: Double?,
    @SerializedName("ic")
    val isComma: Boolean?,
    @SerializedName("rcn")
    val raceCount: Int?,
    @SerializedName("cc")
    val columnCount: Int?,
    @SerializedName("hoc")
    val horseCount: Int?,
    @SerializedName("bo")
    val boxed: Boolean?,
    @SerializedName("ss")
    val status: Boolean?,
    @SerializedName("vo")
    val viewOrder: Int?,
    @SerializedName("rn")
    val raceNo: Int?,
    @SerializedName("gt")
    val gameType: String?,
    @SerializedName("rno")
    val runNo: List<Int>?,
    var isSelected: Boolean = false,
)
