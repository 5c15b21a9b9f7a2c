/*
 * One announcement entry read from short JSON keys, holding its id, title, read flag and date.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class Announcement(
    @SerializedName("i")
    val id: Long = 0,
    @SerializedName("t")
    val title: String?,
    @SerializedName("ir")
    var isReadByMember: Boolean?,
    @SerializedName("d")
    val date: Long? = 0
)
