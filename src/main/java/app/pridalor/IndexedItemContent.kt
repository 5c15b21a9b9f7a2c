package app.pridalor

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIds
import app.race.state.PridaLorUiState
import app.race.state.RunModel
import presentation.components.tab.TabContent
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import app.ui.theme.roundedShape
import kotlinx.coroutines.CoroutineScope

/**
 * Item for the run tab row:
 * - Renders a TabContent tile with title, time, selection and click action.
 * - Uses HorseClickAction to scroll the list and report the selected run.
 */
fun indexedItemContent(
    list: List<RunModel>,
    state: PridaLorUiState,
    scope: CoroutineScope,
    listState: LazyListState,
    onSelected: (Int) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val runModel = list[index]
    val title = stringResource(ResourceIds.runTitleFormat, runModel.no)
    val subTitle = runModel.time
    val isSelected = state.selectedRunNo == runModel.no

    TabContent(
        modifier = Modifier.widthIn(min = 60.dp),
        title = title,
        subTitle = subTitle,
        isSelected = isSelected,
        shape = roundedShape(4.dp),
        selectedTitleStyle = AppTypography.tabTitle,
        selectedBackgroundColor = ColorPalette.highlight,
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        borderColor = ColorPalette.highlight,
        height = 40.dp,
        horizontalPadding = 8.dp,
        titleStyle = AppTypography.tabTitle,
        titleColor = AppColors.white,
        subTitleStyle = AppTypography.tabSubTitle,
        selectedSubTitleColor = ColorPalette.highlight,
        subTitleColor = AppColors.white,
        onClick = remember(index, scope, listState, onSelected, runModel) {
            // Keyed on runModel and index, so a changed run or position builds a new action; state
            // is not a key because the action never reads it. The title format receives
            // runModel.no, and selection compares selectedRunNo with that same number, the one the
            // action reports. list[index] throws if index is outside list, so the
            // item count must come from this list.
            HorseClickAction(
                scope = scope,
                onSelected = onSelected,
                runModel = runModel,
                listState = listState,
                index = index
            )
        }
    )
}
