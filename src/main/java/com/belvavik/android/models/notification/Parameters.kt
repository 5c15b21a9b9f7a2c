/*
 * Holds the nested "prms" fields of a push payload, each read by Gson from the same-named JSON
 * key; an absent key leaves its field null.
 */
package com.belvavik.android.models.notification

import com.google.gson.annotations.SerializedName

data class Parameters(@SerializedName("marketing") val marketing: String? = null,
                      @SerializedName("message") val message: String? = null,
                      @SerializedName("targetUrl") val targetUrl: String? = null,
                      @SerializedName("title") val title: String? = null)
