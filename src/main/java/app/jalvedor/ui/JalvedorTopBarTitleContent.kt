/*
 * Renders the formatted balance as the top-bar title. When that string is empty, no Text is
 * composed at all.
 */
package app.jalvedor.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.fob.model.FobJalvedorUiState
import topbar.Text

class JalvedorTopBarTitleContent(private val uiState: FobJalvedorUiState) {
    @Composable
    fun BoxScope.TopBarContent() {
        uiState.balanceFormatted.takeIf { it.isNotEmpty() }?.let { Text(text = it) }
    }
}
