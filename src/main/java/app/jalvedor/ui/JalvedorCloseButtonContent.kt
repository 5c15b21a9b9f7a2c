package app.jalvedor.ui

import androidx.compose.runtime.Composable
import topbar.NavigationIcon
import jalvedor.JalvedorNavigation

/** The jalvedor's navigation-icon (close) button; a click sends the back-click event. */
private class JalvedorCloseButtonContent(private val onClose: (JalvedorNavigation.OnBackClick) -> Unit) {
    @Composable
    fun Content() {
        // Every click sends the same BackClick event to onClose, so the caller decides how to
        // close.
        NavigationIcon(onClick = { onClose(JalvedorNavigation.OnBackClick) })
    }
}
