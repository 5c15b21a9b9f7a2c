/*
 * One combination entry of WagerFobRequest and WagerReservedFobRequest, giving race, run, game
 * type and leg runners, with startingPrice optional and null by default.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class WagerFobHorse(
  @SerializedName("raceId") val raceId: Int,
  @SerializedName("runNo") val runNo: Int,
  @SerializedName("gameType") val gameType: String,
  @SerializedName("legRunners") val legRunners: List<String>,
  @SerializedName("startingPrice") val startingPrice: Boolean? = null
)
