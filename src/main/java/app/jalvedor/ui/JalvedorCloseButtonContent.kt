package app.jalvedor.ui

import androidx.compose.runtime.Composable
import topbar.NavigationIcon

/** The jalvedor's navigation-icon (close) button; a click sends the back-click event. */
private class JalvedorCloseButtonContent(private val onClose: (BettingEvent.BackClick) -> Unit) {
    @Composable
    fun Content() {
        // Every click sends the same BackClick event to onClose, so the caller decides how to
        // close.
        NavigationIcon(onClick = { onClose(BettingEvent.BackClick) })
    }
}
