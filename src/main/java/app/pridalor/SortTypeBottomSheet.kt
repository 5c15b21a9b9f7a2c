/*
 * Shows the sort options in a modal sheet while visible is true. A selection is reported at once,
 * then the sheet's effect runs and the dismissal follows. The caller owns both visible and the
 * current sortType.
 */
package app.pridalor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import betting.SortType
import fob.component.FobSortTypeList
import kotlinx.coroutines.launch

/**
 * The sort choices of the race program (FobSortTypeList) in a bottom sheet, composed only while
 * visible. A choice is reported at once; the sheet then hides and reports its dismissal.
 */
@Composable
fun SortTypeBottomSheet(
    sortType: SortType,
    visible: Boolean,
    onSortTypeSelected: (SortType) -> Unit,
    onDismiss: () -> Unit
) {
    // With partial expansion skipped, the sheet opens fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // When not visible, no sheet is composed at all; closing is left to the caller, which clears
    // visible in onDismiss.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background
        ) {
            // The selection is reported before pridaLorEffect runs on the sheet state. onDismiss
            // runs when that coroutine ends, whether normally or by cancellation, so the caller is
            // told once per choice.
            FobSortTypeList(
                modifier = Modifier.padding(bottom = 20.dp),
                selectedType = sortType,
                onTypeClick = { type ->
                    onSortTypeSelected(type)
                    scope.launch { pridaLorEffect(sheetState) }.invokeOnCompletion { onDismiss() }
                }
            )
        }
    }
}

/** Room under the last horse row as tall as the function row, so the list's end is not covered. */
@Composable
fun HorseListBottomSpace() {
    // The 42dp height matches the function row it makes room for.
    Spacer(modifier = Modifier.height(42.dp))
}
