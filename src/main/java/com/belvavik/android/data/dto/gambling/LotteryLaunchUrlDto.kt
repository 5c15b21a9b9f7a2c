/*
 * Gson maps short JSON keys onto nullable strings, each left null when its key is absent.
 */
package com.belvavik.android.data.dto.gambling

import com.google.gson.annotations.SerializedName

data class LotteryLaunchUrlDto(
    @SerializedName("gi") val gameId: String? = null,
  @SerializedName("gt") val gameType: String? = null,
    @SerializedName("gu") val gameLaunchUrl: String? = null,
)
