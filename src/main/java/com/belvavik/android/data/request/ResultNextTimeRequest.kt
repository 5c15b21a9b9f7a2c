/*
 * Pairs a Long date with a hippodromeKey string; both are non-null, so Gson always writes both
 * keys.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class ResultNextTimeRequest(
    @SerializedName("date")
    private val date: Long,
    @SerializedName("hippodromeKey")
    private val hippodromeKey: String
)
