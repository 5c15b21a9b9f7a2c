/*
 * Gson-serialized wager body of WagerFobHorse combinations; ticketCost defaults to the multiplier,
 * so multiplier 2 sends 2.0 unless a cost is passed.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class WagerReservedFobRequest(
  @SerializedName("multiplier") val multiplier: Int,
  @SerializedName("ticketCost") val ticketCost: Double = multiplier.toDouble(),
  @SerializedName("combinations") val combinations: List<WagerFobHorse>,
  @SerializedName("superOdd") val superOdd: Boolean
)
