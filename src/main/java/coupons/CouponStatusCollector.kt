/*
 * Writes coupon-by-status results into the opening-odd UI state and ends loading; unlike the other
 * collectors it checks no error code.
 */
package coupons

import app.network.DataState
import com.belvavik.android.data.dto.coupons.OpeningOddCouponListDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CouponStatusCollector(
    private val viewModel: LotteryCouponsViewModel
) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {

        viewModel.couponsState.update {
            it.copy(
                isLoading = false,
                couponList = value.data as List<OpeningOddCouponListDto>? ?: emptyList()
            )
        }
    }
}
