/*
 * Loads transactions for a chosen period from the finance repository, turns them into display rows
 * and keeps them in one state flow together with a type filter. Changing the period sets loading
 * and fetches again; on success the rows are stored and the current filter is reapplied. Changing
 * the type only refilters the stored rows. Failures, whether an error state from the flow or a
 * thrown exception, clear loading, mark the state empty and set an error message.
 */
package transaction

import transaction.TransactionPeriod as FobModels
import transaction.TransactionTypeFilter as InfoStyle
import app.viewmodel.BaseViewModel
import app.network.DataState
import repository.FinanceRepository
import app.support2.PreferencesHelper
import app.util2.launchWithErrorCallback
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.finance.TransactionDto
import com.belvavik.android.data.dto.finance.toTransactionItems
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TransactionViewModel(
    private val financeRepository: FinanceRepository,
    val encryptedSharedPreferencesHelper: PreferencesHelper
    ) : BaseViewModel() {

    private val _uiState= MutableStateFlow(TransactionUiState())
    val uiState= _uiState.asStateFlow()
    /**
     * Starts the first fetch at construction, so the screen begins in the loading state.
     */
    init {
    setDateFilter(date = FobModels.LAST_10_DAYS)
}

    fun setDateFilter(date: FobModels) {
        val endDate = System.currentTimeMillis()
        // 86,400,000 ms is one day, so dayCount 10 puts the start 864,000,000 ms before
        // BelvavikApp.currentDate; the end comes from the system clock instead.
        val startDate = BelvavikApp.currentDate.time - date.dayCount * 86400000L
        // Set before fetching so loading shows during the request; the row lists keep the previous
        // period's rows until a success replaces them.
        _uiState.update {
            it.copy(
                date = date,
                isShowLoading = true, isEmpty = false, errorMessage = null
            )
        }
        fetchTransactions(startDate, endDate)
    }

    fun setGameType(gameType: InfoStyle) {
        _uiState.update { it.copy(gameType = gameType) }
        // Refilters the rows already stored without fetching again.
        applyFilter()
    }

    private fun applyFilter() {
        val allTransactions = _uiState.value.transactionList
        val selectedGameType = _uiState.value.gameType

        // ALL passes the stored list through unchanged; any other filter keeps only rows whose
        // type is in its types.
        val filteredList = if (selectedGameType == InfoStyle.ALL) {
            allTransactions
        } else {
            allTransactions.filter { transaction ->
                transaction.type in selectedGameType.types
            }
        }

        // isEmpty follows the filtered list, so a successful fetch with no matching rows shows
        // empty with no error message.
        _uiState.update {
            it.copy(
                filteredTransactionList = filteredList,
                isEmpty = filteredList.isEmpty()
            )
        }
    }

    private fun fetchTransactions(startDate: Long, endDate: Long) {
        // Shared by the launch error callback and the catch block so both failure paths leave the
        // same state.
        val onError: () -> Unit = {
            _uiState.update {
                it.copy(
                    isShowLoading = false, isEmpty = true,
                    errorMessage = "Bir hata oluştu"
                )
            }
        }
        launchWithErrorCallback({ throwable -> onError() }) {
            try {
                financeRepository
                    .getTransactions(startDate, endDate)
                    .collect(object : FlowCollector<DataState<List<TransactionDto>>> {
                        // Runs for each emission, so a later state overwrites an earlier one; any
                        // status other than SUCCESS takes the error branch.
                        suspend fun handleResult(state: DataState<List<TransactionDto>>) {
                            if (state.status == DataState.Status.SUCCESS) {
                                // Null data becomes an empty list, which yields no rows and, after
                                // filtering, isEmpty true.
                                val transactionUiModels = (state.data ?: emptyList())
                                    .toTransactionItems(encryptedSharedPreferencesHelper)
                                _uiState.update {
                                    it.copy(
                                        transactionList = transactionUiModels,
                                        isShowLoading = false
                                    )
                                }
                                // Called after storing so the filtered list and isEmpty reflect
                                // the currently selected type.
                                applyFilter()
                            } else {
                                // Falls back to fixed text when the error is null or has no
                                // message.
                                val error = state.error?.message ?: "Bir Hata Oluştu "
                                _uiState.update {
                                    it.copy(
                                        isShowLoading = false, isEmpty = true,
                                        errorMessage = error
                                    )
                                }
                            }
                        }

                        override suspend fun emit(value: DataState<List<TransactionDto>>) {
                            handleResult(value)
                        }
                    })
            } catch (e: Exception) {
                // Exceptions thrown while collecting end here and produce the same state as the
                // launch callback.
                onError()
            }
        }
    }
}
