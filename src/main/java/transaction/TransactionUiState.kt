package transaction

import transaction.TransactionPeriod as FobModels
import transaction.TransactionTypeFilter as InfoStyle

/**
 * Immutable snapshot of the history screen: period, type filter, full and filtered rows, and
 * loading, empty and error flags, defaulting to LAST_10_DAYS and ALL.
 */
data class TransactionUiState(
    val date: FobModels = FobModels.LAST_10_DAYS,
    val gameType: InfoStyle = InfoStyle.ALL,
    val transactionList: List<TransactionUiModel> = emptyList(),
    val filteredTransactionList: List<TransactionUiModel> = emptyList(),
    val isShowLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val errorMessage: String? = null
)
