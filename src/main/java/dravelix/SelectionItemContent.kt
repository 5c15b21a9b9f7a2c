/*
 * Draws one run tab per index. A tab is selected when its run number equals the selected run
 * number in the UI state, and it is then colored primary, otherwise deep green.
 * SelectionLabelContent draws a badge or the time under each tab. SelectionClickAction handles
 * clicks by scrolling and reporting the selection.
 */
package dravelix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.agf.DraveLixUiState
import app.agf.AgfRunModel
import app.di.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.theme.roundedShape
import kotlinx.coroutines.CoroutineScope
import presentation.components.tab.BelvavikTab

private class SelectionItemContent(
    private val selections: List<AgfRunModel>,
    private val uiState: DraveLixUiState,
    private val scope: CoroutineScope,
    private val state: LazyListState,
    private val onSelect: (Int, Int) -> Unit,
) {
    @Composable
    fun drawSelectionItem(
        @Suppress("UNUSED_PARAMETER") item: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside selections.
        val selection = selections[index]
        // Selection is decided by run number, not by position. For example, the tab at index 2 is
        // selected whenever its no equals selectedRunNo.
        val isSelected = uiState.selectedRunNo == selection.no
        val color = if (isSelected) MaterialTheme.colorScheme.primary else AppColors.deepGreen
        val selectionLabel = SelectionLabelContent(
            uiState = uiState,
            isSelected = isSelected,
            selection = selection,
            color = color,
        )
        // Only index 0 gets 5.dp start padding, and only the index equal to uiState.runList's last
        // index gets 5.dp end padding; with three runs, tabs 0 and 2 are padded. That end check
        // uses runList, not selections. The label shows index + 1, so tabs read 1, 2, 3 whatever
        // each run's no is.
        BelvavikTab(
            tabModifier = Modifier.padding(
                start = if (index == 0) 5.dp else 0.dp,
                end = if (index == uiState.runList.lastIndex) 5.dp else 0.dp,
                top = 0.dp,
                bottom = 0.dp,
            ),
            isSelected = isSelected,
            borderColor = MaterialTheme.colorScheme.primary,
            selectedColor = color,
            textColor = MaterialTheme.colorScheme.onPrimary,
            onClick = SelectionClickAction(scope, onSelect, index, selection, state),
            text = stringResource(ResourceIds.runNumberTitle, index + 1),
            shape = roundedShape(4.dp),
            textStyle = CommonTextStyles.semibold14dp(),
            height = 45.dp,
            contentBelow = { selectionLabel.drawLabel() },
        )
    }
}
