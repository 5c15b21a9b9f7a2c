/*
 * Gson model holding a message list read from JSON key "d"; null when absent.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class SendingMessagesDto(
    @SerializedName("d")
    val data: List<MessageDto>? = null
)
