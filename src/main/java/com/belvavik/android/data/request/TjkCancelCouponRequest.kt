/*
 * Wraps one nullable tsnNumber as JSON for Gson; a null value is omitted under default settings.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class TjkCancelCouponRequest(
    @SerializedName("tsnNumber")
    private val tsnNumber : String?,
)
