/*
 * Gson model holding a message list read from the JSON key "i".
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class MessagesDto(
    @SerializedName("i")
    val issues: List<MessageDto>? = null
)
