/*
 * Wager body in which the caller supplies every field, ticketCost included.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property raceNo is sent as JSON "runNo", and preparedCouponId has no default, so a
 * null must be passed explicitly.
 */
data class WagerRequest(
  @SerializedName("raceId") val raceId: Int,
  @SerializedName("multiplier") val multiplier: Int,
  @SerializedName("runNo") val raceNo: Int,
  @SerializedName("stake") val stake: Double,
  @SerializedName("gameType") val gameType: String,
  @SerializedName("legRunners") val legRunners: List<String>,
  @SerializedName("ticketCost") val ticketCost: Double,
  @SerializedName("preparedCouponId") val preparedCouponId: String?
)
