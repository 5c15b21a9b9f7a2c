/*
 * Turns each balance state from a flow into the view model's UI state and the app's member record.
 * emit forwards to applyBalance, which either clears the shown balance when no data arrived,
 * logging out on one error code, or stores the balance on the member and writes its parsed and
 * formatted amounts.
 */
package app.jalvedor.ui

import app.network.DataState
import app.privomex.formatBalance
import app.util2.toAmountOrZero
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.BalanceDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BalanceCollector(
    private val viewModel: FobBetViewModel
) : FlowCollector<DataState<BalanceDto?>> {
    override suspend fun emit(value: DataState<BalanceDto?>) {
        applyBalance(value)
    }
    suspend fun applyBalance(data: DataState<BalanceDto?>) {
        val balance = data.data
        // With no data the balance resets to zero and the formatted text to empty, whatever the
        // status.
        if (balance == null) {
            viewModel.uiState.update {
                it.copy(
                    balance = 0.0,
                    balanceFormatted = "",
                )
            }
            // Only this error code triggers a logout; any other error just leaves the cleared
            // balance.
            if (data.error?.code == "belvavik.900001") {
                BelvavikApp.logout()
            }
            return
        }
        // The balance is stored only when a member exists; a null member stays null.
        BelvavikApp.member?.balance = balance
        viewModel.uiState.update {
            it.copy(
                balance = balance.totalAmount.toAmountOrZero(),
                balanceFormatted = formatBalance(viewModel.preferencesHelper, balance),
            )
        }
    }
}
