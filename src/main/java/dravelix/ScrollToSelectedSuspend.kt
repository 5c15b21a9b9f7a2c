/*
 * Suspends while the list state scrolls to the selected index.
 */
package dravelix

import androidx.compose.foundation.lazy.LazyListState
import app.compose.util.scrollToIndex

internal suspend fun ScrollToSelectedSuspend(state: LazyListState, index: Int) {
    scrollToIndex(state, index)
}
