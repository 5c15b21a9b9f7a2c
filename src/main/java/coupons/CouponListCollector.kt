/*
 * Turns coupon-list states into lottery UI state: either of two auth error codes sends control to
 * the view model's session-expired path, and every other state ends loading and replaces the
 * coupons.
 */
package coupons

import app.network.DataState
import com.belvavik.android.data.dto.coupons.LotteryCouponListDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CouponListCollector(
    private val viewModel: LotteryCouponsViewModel
) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {

        val error = value.error
        // invalid session or user not authenticated
        val authError = error?.code == "belvavik.900001" ||
                error?.code == "belvavik.lotteryGames.userNotAuthenticated.error.1100060"

        if (authError) {
            viewModel.onAuthError()
        } else {

            viewModel.lotteryState.update {
                it.copy(
                    isLoading = false,
                    coupons = value.data as LotteryCouponListDto?
                )
            }
        }
    }
}
