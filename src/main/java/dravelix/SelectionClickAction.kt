/*
 * Handles a click on a run tab by scrolling the run list to that tab and reporting the selection.
 */
package dravelix

import androidx.compose.foundation.lazy.LazyListState
import app.agf.AgfRunModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectionClickAction(
    private val scope: CoroutineScope,
    private val onSelect: (Int, Int) -> Unit,
    private val index: Int,
    private val selection: AgfRunModel,
    private val state: LazyListState,
) : () -> Unit {
    fun onClick() {
        // The scroll is launched rather than awaited, so onSelect does not wait for it.
        scope.launch {
            ScrollToSelectedSuspend(state, index)
        }
        onSelect(index, selection.no)
    }
    override fun invoke() = onClick()
}
