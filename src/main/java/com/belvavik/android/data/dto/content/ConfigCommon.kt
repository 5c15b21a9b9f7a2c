/*
 * Feature switches read from JSON, each defaulting to false, so any switch missing from the
 * payload stays off.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

data class ConfigCommon(
    @SerializedName("generalStatistics")
    val generalStatistics: Boolean = false,
    @SerializedName("showBanksInDeposit")
    val showBanksInDeposit: Boolean = false,
    @SerializedName("occupation")
    val occupation: Boolean = false,
    @SerializedName("handleSegment")
    val handleSegment: Boolean = false
)
