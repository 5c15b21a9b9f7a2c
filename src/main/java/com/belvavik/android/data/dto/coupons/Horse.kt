/*
 * Gson fills a horse's id, name, number and odds from short JSON keys, and absent keys stay null.
 */
package com.belvavik.android.data.dto.coupons

import com.google.gson.annotations.SerializedName

data class Horse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("hna")
    val horseName: String? = null,
    @SerializedName("hn")
    val horseNo: Int? = null,
    @SerializedName("ods")
    val odds: Double? = null
)
