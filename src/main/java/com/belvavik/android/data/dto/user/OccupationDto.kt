package com.belvavik.android.data.dto.user

import com.google.gson.annotations.SerializedName

/** One entry of the occupation list a member picks from. */
data class OccupationDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null
)
