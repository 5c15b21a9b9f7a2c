/*
 * Request body sent as JSON under the keys "ids" and "type", listing announcement ids.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class AnnouncementReadRequest(
    @SerializedName("ids")
    val ids: List<Long>,
    @SerializedName("type")
    val type: String?
)
