/*
 * Carries prize pool figures that Gson reads from abbreviated JSON keys into nullable doubles,
 * plus a list of payout distributions.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/**
 * Both the distribution list and each entry in it may be null, so callers must check at both
 * levels.
 */
data class SolriBexPrizeDto(

    @SerializedName("pu")
    val poolUnit: Double? = null,

    @SerializedName("pt")
    val pot: Double? = null,

    @SerializedName("bs")
    val boost: Double? = null,

    @SerializedName("pd")
    val payoutDistributions: List<SolriBexPrizeTevzi?>? = null

)
