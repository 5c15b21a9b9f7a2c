/*
 * Holds a single nullable count read from the JSON key "c".
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class AnnouncementUnReadDto(
    @SerializedName("c")
    val count: Int?
)
