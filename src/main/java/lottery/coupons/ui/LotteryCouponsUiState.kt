/*
 * Holds the coupon screen state. The defaults start in loading with no coupons, four filter tabs
 * and the first tab selected.
 */
package lottery.coupons.ui

import com.belvavik.android.data.dto.coupons.LotteryCouponListDto
import betting.CouponFilter

data class LotteryCouponsUiState(
    val isLoading: Boolean = true,
    val coupons: LotteryCouponListDto? = null,
    val tabs: List<CouponFilter> = listOf(
        CouponFilter.ALL,
        CouponFilter.IN_PROGRESS,
        CouponFilter.WON,
        CouponFilter.LOST
    ),
    val selectedTab: CouponFilter = tabs.first()
)
