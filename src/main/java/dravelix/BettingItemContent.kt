/*
 * Draws one betting row for a horse index and routes that row's click to the same horse through
 * BettingItemClick.
 */
package dravelix

import E8.AgfListComponent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.agf.DraveLixUiState
import app.agf.AgfHorseModel

/**
 * Holds the horse list, the UI state and the click callback that every drawn row reads; the
 * LazyItemScope argument is not used.
 */
private class BettingItemContent(
    private val horses: List<AgfHorseModel>,
    private val uiState: DraveLixUiState,
    private val onItemClick: (AgfHorseModel) -> Unit,
) {
    @Composable
    fun drawBettingItem(
        @Suppress("UNUSED_PARAMETER") item: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside horses, so the caller's item count must come from this same
        // list.
        val horse = horses[index]
        // The open race flag from the UI state is passed as the enabled flag.
        AgfListComponent(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .padding(horizontal = 8.dp),
            horse = horse,
            enabled = uiState.isOpenRace,
            onClick = BettingItemClick(onItemClick, horse)::onClick,
        )
    }
}
