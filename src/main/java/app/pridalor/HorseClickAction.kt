package app.pridalor

import androidx.compose.foundation.lazy.LazyListState
import app.race.state.RunModel
import app.compose.util.scrollToIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action for a run tab:
 *  - Scrolls the list to [index].
 *  - Passes the run number to [onSelected].
 */
class HorseClickAction(
    private val scope: CoroutineScope,
    private val onSelected: (Int) -> Unit,
    private val runModel: RunModel,
    private val listState: LazyListState,
    private val index: Int,
) : () -> Unit {
    /**
     * The scroll is launched without waiting, so onSelected runs at once and a cancelled scope
     * skips only the scroll.
     */
    override fun invoke() {
        scope.launch { listState.scrollToIndex(index = index) }
        onSelected(runModel.no)
    }
}
