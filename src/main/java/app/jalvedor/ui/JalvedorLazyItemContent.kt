/*
 * Renders one lazy-list row. It looks up the horse by index, hides its super odd unless the
 * super-odd earning limit is active, and routes the row's callbacks to onAction as navigation
 * events.
 */
package app.jalvedor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.fob.model.FobJalvedorHorseModel
import app.fob.model.FobJalvedorUiState
import app.fob.model.FobEarningLimit
import app.util2.isSingleList
import app.util2.scaled
import jalvedor.JalvedorNavigation

/**
 * Builds one jalvedor row for the horse at the given index.
 */
internal class JalvedorLazyItemContent(
    val horses: List<FobJalvedorHorseModel>,
    val uiState: FobJalvedorUiState,
    val onAction: Function1<Any,Unit>
) {
    @Composable
    fun ItemContent(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws IndexOutOfBoundsException when index is outside horses.
        var item = horses.get(index)
        var showSuperOdd = uiState.superOddEarningLimit is FobEarningLimit.Active
        // One remove event is shared by both the select and the remove callbacks
        val removeEvent = JalvedorNavigation.OnRemoveHorseClick(
            item.raceId,
            item.gameTypeId,
            item.runNo,
            item.horseNumbers,
            uiState.horseList.isSingleList()
        )
        // The copied leg carries scaled(superOdd) only when the limit is Active; otherwise
        // superOdd is 0.0. isSelected comes from hasMultipleHorses, so every row gets the same
        // value. isSingleList is read when the row is built, not when it is clicked.
        updateJalvedorSheet(
            leg = item.copy(
                superOdd = if (showSuperOdd) scaled(item.superOdd) else 0.0
            ),
            isSelected = uiState.hasMultipleHorses,
            onToggle = { onAction.invoke(JalvedorNavigation.OnVisibleSpInfoClick(true)) },
            onSelect = { onAction.invoke(removeEvent) },
            onRemove = { onAction.invoke(removeEvent) },
        )
    }
}
