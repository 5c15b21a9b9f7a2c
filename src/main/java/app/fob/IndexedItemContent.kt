/*
 * Renders one race tab of a lazy list from the race at the given index. The tab is selected when
 * the screen's selectedRaceId equals the race's id, and its icon shows only if the race has a
 * super odd. Clicks go to a CouponTutorialAction built with the scope, list state and index.
 */
package app.fob

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.fob2.FobUiState
import app.fob2.SuperOddRaceUiModel
import fob.component.SuperOddBelvavikTab
import kotlinx.coroutines.CoroutineScope

class IndexedItemContent(
    private val items: List<SuperOddRaceUiModel>,
    private val selectedRace: FobUiState,
    private val scope: CoroutineScope,
    private val state: LazyListState,
    private val onAction: (FobEvent) -> Unit
) {
    @Composable
    fun renderItem(item: LazyItemScope, index: Int) {
        val race = items[index]
        val name = race.name
        val dateTime = race.dateTime
        val isSelected = selectedRace.selectedRaceId == race.id
        val hasSuperOdd = race.hasSuperOdd
        // Keyed on index as well as race, so a race that moves to another position gets a fresh
        // action.
        val onClick = remember(scope, state, index, onAction, race) {
            CouponTutorialAction(scope, onAction, race, state, index)
        }
        SuperOddBelvavikTab(
            title = name,
            subTitle = dateTime,
            showIcon = hasSuperOdd,
            isEnabled = isSelected,
            onTabSelect = onClick
        )
    }
}
