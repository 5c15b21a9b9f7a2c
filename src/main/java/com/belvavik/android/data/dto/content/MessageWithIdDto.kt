/*
 * Maps a message's id, content, active flag, creation time and member-written flag from short JSON
 * keys; only the id is non-null.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class MessageWithIdDto(
    @SerializedName("i") val id: Long = 0L,
    @SerializedName("c") val content: String?,
    @SerializedName("ia") val isActive: Boolean?,
    @SerializedName("cd") val createdDate: Long?,
    @SerializedName("iw") val isWriteByMember: Boolean?
)
