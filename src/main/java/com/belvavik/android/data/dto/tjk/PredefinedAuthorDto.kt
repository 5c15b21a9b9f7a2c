/*
 * Gson maps short JSON keys onto an id, two name parts and a photo URL, each null when its key is
 * absent.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class PredefinedAuthorDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("fi")
    val name: String?,
    @SerializedName("la")
    val surName: String?,
    @SerializedName("pro")
    val photoUrl: String?
)
