/*
 * Wager body built from WagerFobHorse combinations and serialized by Gson.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName
import app.util2.isSingleList

/**
 * Defaults are evaluated in order: multiplier 3 gives ticketCost 3.0, and isCombined is the
 * negation of combinations.isSingleList().
 */
data class WagerFobRequest(
  @SerializedName("multiplier") val multiplier: Int,
  @SerializedName("acceptDrop") val acceptDrop: Boolean,
  @SerializedName("requestedOdd") val requestedOdd: Double,
  @SerializedName("combinations") val combinations: List<WagerFobHorse>,
  @SerializedName("ticketCost") val ticketCost: Double = multiplier.toDouble(),
  @SerializedName("isCombined") val isCombined: Boolean = !combinations.isSingleList(),
  @SerializedName("superOdd") val superOdd: Boolean
)
