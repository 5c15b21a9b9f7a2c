/*
 * Renders one horse row of a lazy list, followed by a divider, and builds its three click actions
 * from the horse at the given index. The row receives a copy of the horse whose isVisibleAdvanced
 * follows the screen's advanced flag, so the element in items is left unchanged. The row click
 * goes to a guarded select, the name click to horse details, and the number click to a watch-video
 * event.
 */
package app.fob

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fob2.FobUiState
import app.horse.ui.horseItem
import com.belvavik.android.models.fob.Horse

class HorseItemContent(
    private val items: List<Horse>,
    private val state: FobUiState,
    private val onAction: (FobEvent) -> Unit
) {
    @Composable
    fun renderHorseItem(item: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items, so the list's item count
        // must equal items.size.
        val horse = items[index]
        // Despite its name this is a Horse, not a Modifier, and a new copy is made on each
        // composition.
        val modifier = horse.copy(isVisibleAdvanced = state.isEnableAdvanced)
        val isRunning = horse.isRunning
        val isRunStartingPrice = state.isRunStartingPrice
        // Also keyed on state, so a new FobUiState rebuilds the action and its guard reads the
        // latest flags.
        val onClick = remember(state, horse, onAction) {
            HorseClickAction(state, horse, onAction)
        }
        val onClick2 = remember(onAction, horse) {
            HorseIdClickAction(onAction, horse)
        }
        val onClick3 = remember(onAction, horse) {
            HorseNumberClickAction(onAction, horse)
        }
        horseItem(
            horse = modifier,
            isRunning = isRunning,
            isRunStartingPriceBetting = isRunStartingPrice,
            onClick = onClick,
            onClickHorseName = onClick2,
            onClickHorseNumber = onClick3
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 0.dp).padding(end = 4.dp)
        )
    }
}
