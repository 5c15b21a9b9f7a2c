/*
 * Gson-serialized body for updating a user's contact and consent flags.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

/**
 * Each flag defaults to null, and Gson drops null fields unless it is set to serialize nulls, so
 * only the flags a caller sets are sent.
 */
data class UserPreferencesPutRequest(
  @SerializedName("smsAllowed")                     var smsAllowed: Boolean? = null,
  @SerializedName("emailAllowed")                   var emailAllowed: Boolean? = null,
  @SerializedName("callCenterAllowed")              var callCenterAllowed: Boolean? = null,
  @SerializedName("notificationsAllowed")           var notificationsAllowed: Boolean? = null,
  @SerializedName("isWinningCouponContactAllowed")  var isWinningCouponContactAllowed: Boolean? = null,
  @SerializedName("sharePersonalData")              var sharePersonalData: Boolean? = null
)
