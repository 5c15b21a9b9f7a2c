/*
 * Renders the sort-type selector row as a lazy list item and turns its default click into a
 * request to sort by horse number. The selected type is read from the FobUiState on each
 * composition. The click only sends an event through onAction, so the shown selection changes only
 * after whoever owns that state handles the event and recomposes.
 */
package app.fob

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fob2.FobUiState
import betting.SortType
import fob.component.FobSortTypeInfo

class BetByHorseNumberItem(
    private val state: FobUiState,
    private val onAction: (FobEvent) -> Unit
) {
    @Composable
    fun renderBetByNumber(item: LazyItemScope) {
        val modifier = Modifier.background(MaterialTheme.colorScheme.background).padding(5.dp)
        val sortType = state.sortType
        // Keyed on onAction, so FobSortTypeInfo gets the same lambda on every recomposition until
        // a new callback arrives.
        val onClick = remember(onAction) {
            { dispatchByHorseNumber(onAction) }
        }
        FobSortTypeInfo(
            modifier = modifier,
            selectedType = sortType,
            onDefaultClick = onClick
        )
    }

    private fun dispatchByHorseNumber(onAction: (FobEvent) -> Unit) {
        onAction(FobEvent.OnSelectSortType(SortType.BY_HORSE_NUMBER))
    }
}
