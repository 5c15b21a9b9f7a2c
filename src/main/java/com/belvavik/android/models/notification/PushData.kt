/*
 * Gathers push fields into one mutable holder, filled from either a string map or an Android
 * Bundle, and derives isMarketing from the marketing string.
 */
package com.belvavik.android.models.notification

import android.os.Bundle

class PushData() {
    @JvmField
    var id: Int? = null
    @JvmField
    var title: String? = null
    @JvmField
    var message: String? = null
    @JvmField
    var bigImage: String? = null
    var targetUrl: String? = null
    var marketing: String? = null

    /**
     * True only for the exact string "1"; "0", "true" or null all give false.
     */
    val isMarketing: Boolean get() = marketing != null && marketing == "1"

    constructor(data: Map<String, String>) : this() {
        // A missing id becomes 0, and missing title or message become empty strings; the image
        // comes from the "imageUrl" key.
        id = data["id"]?.toInt() ?: 0
        title = data["title"] ?: ""
        message = data["message"] ?: ""
        bigImage = data["imageUrl"]
        targetUrl = data["targetUrl"]
        marketing = data["marketing"]
    }

    constructor(data: Bundle) : this() {
        // The Bundle getters give 0 for a missing id and null for missing strings, and the image
        // is read from "bigImage".
        id = data.getInt("id")
        title = data.getString("title")
        message = data.getString("message")
        bigImage = data.getString("bigImage")
        targetUrl = data.getString("targetUrl")
        marketing = data.getString("marketing")
    }
}
