/*
 * Shows the selected run's playable game types as outlined green labels in one horizontal strip.
 * Each type's toString() is the label text, and the strip is skipped entirely when the list is
 * empty.
 */
package app.pridalor

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.race.state.PridaLorUiState
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles

/**
 * The game types that can be played on the selected run (state.gameType), one framed label each in
 * a row that scrolls sideways; nothing is drawn while the run has none.
 */
@Composable
fun showOpenableGameType(state: PridaLorUiState) {
    // The labels are computed on every recomposition from the current state, so they follow
    // changes to the run.
    val gameTypes = state.gameType.map { it.toString() }
    // Returning before the Row leaves no empty padded strip on screen.
    if (gameTypes.isEmpty()) return
    // horizontalScroll makes extra labels scroll rather than wrap. rememberScrollState keeps the
    // scroll position across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Labels keep the list's order and are spaced 6dp apart.
        gameTypes.forEach { gameType ->
            Text(
                text = gameType,
                modifier = Modifier
                    .border(1.dp, AppColors.deepGreen, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = AppColors.deepGreen,
                style = CommonTextStyles.regular12dp()
            )
        }
    }
}
