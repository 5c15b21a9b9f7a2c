/*
 * Handles balance states from a repository flow: an invalid-session code triggers the view model's
 * auth-error path, otherwise onSuccess passes the data on to be stored and published.
 */
package coupons

import app.network.DataState
import app.util2.onSuccess
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.BalanceDto
import kotlinx.coroutines.flow.FlowCollector

class BalanceCollector(private val viewModel: LotteryCouponsViewModel) : FlowCollector<DataState<*>> {

    override suspend fun emit(value: DataState<*>) {
        // invalid session
        val authError =
            value.error?.code == "belvavik.900001"

        if (authError) {
            viewModel.onAuthError()
        } else {
            value.onSuccess { balance ->
                applyBalance(viewModel, balance as BalanceDto)
            }
        }
    }

    private fun applyBalance(viewModel: LotteryCouponsViewModel,balance: BalanceDto) {
        BelvavikApp.member?.balance = balance
        // Runs inside loadBalance's viewModelScope coroutine on the main dispatcher, which setting
        // LiveData.value directly requires.
        viewModel.mutableBalanceLiveData.value = viewModel.maskBalance(viewModel.preferencesHelper, balance)
    }
}
