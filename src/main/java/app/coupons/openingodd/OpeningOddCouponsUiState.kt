/*
 * Immutable screen state: a loading flag, the active tab (waiting by default) and the coupons,
 * which default to an empty list.
 */
package app.coupons.openingodd

import com.belvavik.android.data.dto.coupons.OpeningOddCouponListDto

data class OpeningOddCouponsUiState(
    val isLoading: Boolean = false,
    val isTabWaiting: Boolean = true,
    val couponList: List<OpeningOddCouponListDto> = emptyList(),
)
