/*
 * Holds the announcements list from key "a" and the count from key "t", which defaults to 0.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class Announcements(
    @SerializedName("t")
    val totalCount: Int = 0,
    @SerializedName("a")
    val announcements: List<Announcement>? = null
)
