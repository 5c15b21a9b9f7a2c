/*
 * Drives the card screen through one state flow. Creating it starts collecting the balance, and
 * code edits set the code and the button flag. requestCard sends the code and records a success in
 * result or a failure in error. Every change copies the latest state through update.
 */
package ui.hipodromcard

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import repository.FinanceRepository
import app.network.DataState
import app.network.DataState.Status
import app.privomex.BalanceUseCase
import app.util2.ErrorMapper
import app.util2.launchWithErrorCallback
import com.belvavik.android.data.request.BelvavikCardRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BelvavikCardViewModel(
    private val financeRepository: FinanceRepository,
    private val getUserBalanceUseCase: BalanceUseCase
) : BaseViewModel() {

    private val state = MutableStateFlow(BelvavikCardUiState())
    val stateFlow = state.asStateFlow()

    init {
        observeBalance()
    }

    private fun observeBalance() {
        // Repeated equal balances are skipped. If the flow fails, handleError blanks the balance
        // and collecting stops.
        launchWithErrorCallback(onError = { throwable -> handleError(throwable) }) {
            getUserBalanceUseCase(Unit)
                .distinctUntilChanged()
                .collectLatest { balance ->
                    state.update { it.copy(balance = balance) }
                }
        }
    }

    private fun handleError(throwable: Throwable) {
        state.update { it.copy(balance = "") }
    }

    fun onCodeChanged(code: String) {
        // The button is enabled only for a non-empty code: "" gives false and "A1" gives true.
        state.update { it.copy(code = code, buttonState = code.isNotEmpty()) }
    }

    fun requestCard() {
        // The code is read once here, so edits made while the request runs do not change what is
        // sent.
        val requestModel = BelvavikCardRequest(state.value.code)
        viewModelScope.launch {
            try {
                // A status other than SUCCESS or ERROR leaves the state unchanged.
                financeRepository.requestBelvavikCard(requestModel).collect { dataState ->
                    if (dataState.status == Status.SUCCESS) {
                        state.update {
                            it.copy(
                                result = dataState
                            )
                        }
                    } else if (dataState.status == Status.ERROR) {
                        state.update {
                            it.copy(
                                error = DataState.error<Any?>(dataState.error)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception thrown while collecting is mapped to a service error and stored in
                // the same field as an ERROR status.
                state.update {
                    it.copy(
                        error = DataState.error<Any?>(
                            ErrorMapper.toServiceError(
                                e
                            )
                        )
                    )
                }
            }

        }
    }

    fun clearResult() {
        // Only the error is cleared, and result keeps the last success.
        state.update { it.copy(error = null) }
    }
}
