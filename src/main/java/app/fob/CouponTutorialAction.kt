/*
 * Acts as a click handler that scrolls a list to one fixed index and reports the selection of one
 * super-odd race as a FobEvent.
 */
package app.fob

import androidx.compose.foundation.lazy.LazyListState
import app.compose.util.scrollToIndex
import app.fob2.SuperOddRaceUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponTutorialAction(
    private val scope: CoroutineScope,
    private val onEvent: (FobEvent) -> Unit,
    private val superOddRace: SuperOddRaceUiModel,
    private val listState: LazyListState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        launchAndNotify()
    }

    private fun launchAndNotify() {
        // The scroll runs in a new coroutine, so the event below is sent without waiting for the
        // scroll.
        scope.launch {
            listState.scrollToIndex(index)
        }
        onEvent(FobEvent.OnSelectRace(superOddRace.id))
    }
}
