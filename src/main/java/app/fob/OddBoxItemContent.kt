/*
 * Renders one dual-bet odd box row, a divider and a horse detail dropdown inside a single Box. A
 * tap selects the box through onAction, and a long press passes true for the item's expanded flag.
 * Dismissing the menu or picking an entry passes false, and a pick also sends a detail event. The
 * dropdown lists the dual-betting horses whose numbers appear in this box.
 */
package app.fob

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fob.dualbetting.HorseDetailDropdownMenu
import app.fob.dualbetting.FobDualBetMultipleNumber
import app.fob2.FobUiState
import app.fob2.HorseListType
import com.belvavik.android.models.fob.FobDualBetDropdownItem
import com.belvavik.android.models.fob.FobOddBoxModel

class OddBoxItemContent(
    private val items: List<FobOddBoxModel>,
    private val state: FobUiState,
    private val onAction: (FobEvent) -> Unit
) {
    @Composable
    fun renderOddBoxItem(item: LazyItemScope, index: Int) {
        // The index must be inside items, or this throws.
        val model = items[index]
        // Whether the horse detail dropdown of this odd box is open
        val expanded = remember {
            mutableStateOf(false)
        }
        Box {
            val isSelected = model.isSelected
            // A ganyan of 0 or less gives a disabled box.
            val ganyan = model.ganyan > 0
            val onClick = remember {
                ExpandDropdownAction(expanded)
            }
            val onClick2 = remember(onAction, model) {
                OddBoxClickAction(onAction, model)
            }
            FobDualBetMultipleNumber(
                oddBoxModel = model,
                isSelected = isSelected,
                isEnabled = ganyan,
                onClickSelect = onClick2,
                onLongClick = onClick
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 0.dp).padding(end = 4.dp)
            )
            // The cast throws ClassCastException unless horseListType is a DualBettingHorseList,
            // so this row needs that list type.
            val horseList = (state.horseListType as HorseListType.DualBettingHorseList).horseList
            // Keeps horses in horseList order; for example, numbers [3, 7] keep horses 3 and 7,
            // labelled like "3 - name".
            val mapped = horseList.filter { model.horseNumberList.contains(it.no) }
            // This local hides the items field for the rest of the Box.
            val items = mapped.map {
                FobDualBetDropdownItem(it.id, "${it.no} - ${it.name}")
            }
            val expanded2 = readReservedFlag(expanded)
            val onDismissed = remember {
                CollapseDropdownAction(expanded)
            }
            val onItemSelected = remember(onAction) {
                DropdownItemSelectHandler(onAction, expanded)
            }
            HorseDetailDropdownMenu(
                expanded = expanded2,
                onDismiss = onDismissed,
                items = items,
                onClick = onItemSelected
            )
        }
    }
}
