/*
 * Holds two prebuilt composable lambdas: one shows the loading indicator inside an
 * animated-visibility scope, the other renders the history content with a fixed state.
 */
package transaction

import transaction.TransactionPeriod as FobModels
import transaction.TransactionTypeFilter as InfoStyle
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.dialog.BelvavikLoading

object ComposableSingletons {

    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
       BelvavikLoading()
    }

    /**
     * The state uses LAST_10_DAYS and ALL with both row lists empty.
     */
    val lambda2: @Composable () -> Unit = { TransactionHistoryContent(
        uiState= TransactionUiState( date=FobModels.LAST_10_DAYS,
            gameType= InfoStyle.ALL,
            transactionList= emptyList(),
            filteredTransactionList= emptyList()
        )
    ) }
}
