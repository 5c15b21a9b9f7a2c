/*
 * Describes one coupon as JSON: run number and race id, stake, game type, the legRunners strings,
 * and the ticket's cost, combination count, multiplier and name.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, so Gson writes every key, and legRunners becomes a JSON array of
 * strings.
 */
data class SaveCouponRequest(
    @SerializedName("runNo")
    private val runNo: Int,
    @SerializedName("raceId")
    private val raceId: Int,
    @SerializedName("stake")
    private val stake: Double,
    @SerializedName("gameType")
    private val gameType: String,
    @SerializedName("legRunners")
    private val legRunners: List<String>,
    @SerializedName("ticketCost")
    private val ticketCost: Double,
    @SerializedName("ticketCombinations")
    private val ticketCombinations: Long,
    @SerializedName("ticketMultiplier")
    private val ticketMultiplier: Float,
    @SerializedName("ticketName")
    private val ticketName:String
)
