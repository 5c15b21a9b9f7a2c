/*
 * Withdrawal body whose channel defaults to "MOBILE", while amount and accountId stay null unless
 * given.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class WithdrawMoneyRequest (
  @SerializedName("channel") val channel: String = "MOBILE",
  @SerializedName("amount") val amount: Float? = null,
  @SerializedName("accountId") val accountId: Int? = null
)
