/*
 * An announcement id with its content, read from the JSON keys "i" and "c".
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class AnnouncementWithId(
    @SerializedName("i")
    val id: Long = 0,
    @SerializedName("c")
    val content: String?
)
