/*
 * Campaign entry read from JSON into mutable fields, with title defaulting to empty and both dates
 * defaulting to 0.
 */
package com.belvavik.android.data.dto.content

import com.google.gson.annotations.SerializedName

/**
 * Keys are abbreviated except "id" and "img", so the JSON must use these annotation names, not the
 * property names.
 */
data class CampaignDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("t")
    var title: String = "",
    @SerializedName("img")
    var img: String? = null,
    @SerializedName("aed")
    var accessionEndDate: Long = 0,
    @SerializedName("sl")
    var slug: String? = null,
    @SerializedName("ad")
    var campaignJoiningDate: Long? = 0,
    @SerializedName("ty")
    var campaignType: String? = null
)
