/*
 * Carries only reservationId as JSON; Gson's default settings drop it when null.
 */
package com.belvavik.android.data.request

import com.google.gson.annotations.SerializedName

data class CancelOpeningOddCouponRequest constructor( @SerializedName("reservationId") private val reservationId:String?)
