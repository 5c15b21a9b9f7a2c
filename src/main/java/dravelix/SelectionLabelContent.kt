/*
 * Draws the small label under a run tab. While the race is open, it shows a badge with the count
 * of selected horses. Otherwise it shows the run's time if that is not empty, or nothing at all.
 */
package dravelix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.agf.DraveLixUiState
import app.agf.AgfRunModel
import app.util2.orDefault
import app.ui.theme.CommonTextStyles
import app.theme.badgeBackgroundColor
import app.theme.badgeTextColor
import app.theme.paletteColor24
import presentation.components.tab.tabSelectedCount

internal class SelectionLabelContent(
    private val uiState: DraveLixUiState,
    private val isSelected: Boolean,
    private val selection: AgfRunModel,
    private val color: Color,
) {
    @Composable
    fun drawLabel() {
        // When this check passes, the badge is drawn even if a time is also set.
        if (uiState.isOpenRace.orDefault()) {
            // A selected tab gets a half-transparent badge background with primary count text.
            // Other tabs use paletteColor24 with badgeTextColor.
            tabSelectedCount(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .widthIn(min = 18.dp),
                selectedColor = if (isSelected) {
                    badgeBackgroundColor.copy(alpha = 0.5f)
                } else {
                    paletteColor24
                },
                countColor = if (isSelected) MaterialTheme.colorScheme.primary else badgeTextColor,
                count = selection.selectedHorseCount,
            )
        } else if (selection.time.length > 0) {
            // An empty time string draws nothing. The text reuses the tab color passed in at
            // construction.
            Text(
                text = selection.time,
                modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
                color = color,
                style = CommonTextStyles.regular12dp(),
            )
        }
    }
}
