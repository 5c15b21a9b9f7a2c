package app.pridalor

import androidx.compose.foundation.lazy.LazyListState
import app.compose.util.scrollToIndex
import com.belvavik.android.models.tjk.Race
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action for a race tab:
 *  - Scrolls the list to [index].
 *  - Passes the race id to [onSelected].
 */
class RaceClickAction(
    private val scope: CoroutineScope,
    private val onSelected: (Int) -> Unit,
    private val race: Race,
    private val listState: LazyListState,
    private val index: Int,
) : () -> Unit {
    /**
     * The scroll is only launched, so onSelected runs before the scroll finishes; selection state
     * never waits on the animation.
     */
    override fun invoke() {
        scope.launch { listState.scrollToIndex(index = index) }
        onSelected(race.id)
    }
}
