/*
 * One payout distribution entry for SolriBexPrizeDto, pairing an integer with a bet type code.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class SolriBexPrizeTevzi(

    @SerializedName("d")
    val tevzi: Int? = null,

    @SerializedName("bt")
    val betType: Int? = null

)
