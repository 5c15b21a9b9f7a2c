/*
 * Holds a snapshot of the card screen: balance, entered code, button flag, and the last result and
 * error.
 */
package ui.hipodromcard

import app.network.DataState
import com.belvavik.android.data.dto.finance.BelvavikCardDto

data class BelvavikCardUiState(
    val balance: String = "",
    val code: String = "",
    val result: DataState<BelvavikCardDto?>? = null,
    val buttonState: Boolean = false,
    val error: DataState<*>? = null
)
