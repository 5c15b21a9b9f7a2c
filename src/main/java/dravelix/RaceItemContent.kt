/*
 * Draws one race tab per index. A tab is marked selected when its id matches the selected race id
 * in the UI state, and its clicks go through RaceClickAction.
 */
package dravelix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.agf.DraveLixUiState
import app.ui.theme.CommonTextStyles
import app.theme.tabShape
import com.belvavik.android.models.tjk.Race
import presentation.components.tab.BelvavikTab

private class RaceItemContent(
    private val races: List<Race>,
    private val uiState: DraveLixUiState,
    private val onRaceClick: (Int) -> Unit,
) {
    @Composable
    fun drawRaceItem(
        @Suppress("UNUSED_PARAMETER") item: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside races, so the list's item count has to come from this same
        // list.
        val race = races[index]
        val height: Dp = 40.dp
        // The name is the main text and dateTime the subtext, drawn in the primary color at 80%
        // alpha. A click hands race.id, not the list index, to onRaceClick.
        BelvavikTab(
            text = race.name,
            subText = race.dateTime,
            isSelected = uiState.selectedRaceId == race.id,
            shape = tabShape(),
            textStyle = CommonTextStyles.bold16dp(),
            subTextStyle = CommonTextStyles.regular16dp(),
            subTextStyleCustom = CommonTextStyles.regular12dp(),
            subTextColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
            borderColor = Color.White,
            selectedColor = MaterialTheme.colorScheme.primary,
            height = height,
            textColor = MaterialTheme.colorScheme.onPrimary,
            onClick = RaceClickAction(onRaceClick, race)::onClick,
        )
    }
}
