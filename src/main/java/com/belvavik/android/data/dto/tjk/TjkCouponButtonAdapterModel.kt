/*
 * Plain model with no Gson keys that pairs a run number with the horses selected for it.
 */
package com.belvavik.android.data.dto.tjk

/**
 * runNo is fixed once built, while selectedHorses is a var that can be replaced in place; both
 * count in equals and hashCode.
 */
data class TjkCouponButtonAdapterModel(
    val runNo: Int,
    var selectedHorses: String
)
