/*
 * Fills a full-width row with a fixed palette background and places the openable game type
 * content, driven by the UI state, inside it.
 */
package app.pridalor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.race.state.PridaLorUiState
import app.ui.theme.ColorPalette

@Composable
fun LazyItemScope.ProgramItemRow(
    state: PridaLorUiState,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.paletteColor19),
    ) {
        // The state is passed straight through; this row reads none of it.
        showOpenableGameType(state = state)
    }
}
