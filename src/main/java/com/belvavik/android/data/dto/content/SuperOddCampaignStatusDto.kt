package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

/** The member's state in a super-odd campaign: the most a day's super-odd coupons may still earn. */
data class SuperOddCampaignStatusDto(
    @SerializedName("dailyMaxEarning")
    val dailyMaxEarning: Double? = null
)
