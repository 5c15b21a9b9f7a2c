/*
 * Describes one game entry that Gson parses from JSON with abbreviated keys, which SerializedName
 * maps to readable property names.
 */
package com.belvavik.android.data.dto.gambling

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing key does not stop parsing; callers
 * must treat null flags such as isActive or isDemo as unknown, not false.
 */
data class DboxGameDto(
    @SerializedName("c")
    val category: Int? = null,
    @SerializedName("gid")
    val gameId: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("imb")
    val imageBigUrl: String? = null,
    @SerializedName("ims")
    val imageSmallUrl: String? = null,
    @SerializedName("ia")
    val isActive: Boolean? = null,
    @SerializedName("d")
    val isDemo: Boolean? = null,
    @SerializedName("ils")
    val isLandscape: Boolean? = null,
    @SerializedName("nw")
    val isNew: Boolean? = null,
    @SerializedName("jp")
    val jackpot: String? = null,
    @SerializedName("n")
    val name: String? = null,
    @SerializedName("pr")
    val priority: Int? = null,
    @SerializedName("pv")
    val provider: String? = null,
    @SerializedName("t")
    val type: String? = null,
)
