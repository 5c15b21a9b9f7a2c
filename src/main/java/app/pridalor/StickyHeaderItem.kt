/*
 * Shows the sort bar for a lazy list. The selected sort comes only from state, and the composable
 * keeps no sort state of its own, so the bar changes only when the caller updates state after
 * onSortSelected.
 */
package app.pridalor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.race.state.PridaLorUiState
import betting.SortType
import fob.component.FobSortTypeInfo

/**
 * Sticky header showing the current sort type; a click sorts by horse number.
 */
@Composable
fun LazyItemScope.StickyHeaderItem(
    state: PridaLorUiState,
    onSortSelected: (SortType) -> Unit
) {
    // The background comes before the padding, so the 5 dp inset is filled with the surface color
    // as well.
    FobSortTypeInfo(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(5.dp),
        selectedType = state.tjkSortType,
        onDefaultClick = { onSortSelected(SortType.BY_HORSE_NUMBER) }
    )
}
