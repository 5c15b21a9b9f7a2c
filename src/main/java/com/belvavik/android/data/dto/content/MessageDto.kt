/*
 * Maps a message's id, title, read flag, date, vote flag and type from one- or two-letter JSON
 * keys; only isRead can change after parsing.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class MessageDto(
    @SerializedName("i") val id: Long = 0L,
    @SerializedName("t") val title: String?,
    @SerializedName("ir") var isRead: Boolean = false,
    @SerializedName("d") val date: Long? = 0L,
    @SerializedName("v") val votable: Boolean? = false,
    @SerializedName("ty") val messageType: String
)
