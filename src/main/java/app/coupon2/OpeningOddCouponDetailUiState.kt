package app.coupon2

import com.belvavik.android.data.dto.coupons.CouponDetailDto

/**
 * Represents the UI state of the opening odd coupon detail screen.
 *
 * @property coupon The coupon detail data.
 */
data class OpeningOddCouponDetailUiState(
    val coupon: CouponDetailDto? = null,
    val isLoading: Boolean = false,
    val isShowCancelConfirm: Boolean = false,
    val errorMessage: String = "",
    val isSuccessCancelCoupon: Boolean? = null,
)
