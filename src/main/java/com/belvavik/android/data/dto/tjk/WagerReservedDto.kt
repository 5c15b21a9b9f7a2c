package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

/** The answer to a reserved (opening-odds) coupon: the reservation's id, used later to cancel it. */
data class WagerReservedDto(
    @SerializedName("reservationId")
    val reservationId: String? = null
)
