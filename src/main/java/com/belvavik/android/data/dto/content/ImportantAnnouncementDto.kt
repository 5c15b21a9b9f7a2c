/*
 * Carries one announcement's id, title and content from JSON, each nullable and defaulting to
 * null.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class ImportantAnnouncementDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null
)
