package transaction

import androidx.compose.ui.graphics.Color

/**
 * One history row with all values already formatted for display; its type may be null.
 */
data class TransactionUiModel(
    val title: String,
    val description: String,
    val date: String,
    val hour: String,
    val amount: String,
    val amountColor: Color,
    val iconResId: Int,
    val type: TransactionType?,
    val isSuperOdd: Boolean
)
