/*
 * Groups the selected race, display flags, coupon strings, and the race and coupon lists.
 */
package com.belvavik.android.models.privomex

/**
 * Defaults give race 0, musterek selected, alerts hidden.
 */
data class PrivoMexWrapperModel(
    val selectedRaceId: Int = 0,
    val isSelectedMusterek: Boolean = true,
    val isShowJalvedorAlert: Boolean = false,
    val isShowNotAddedCoupon: Boolean = false,
    val playableCouponId: String = "",
    val jalvedorBundleString: String = "",
    val raceList: List<PrivoMexRace> = emptyList(),
    val predefinedCoupons: List<PrivoMexCardUiModel> = emptyList(),
)
