/*
 * Suspends while the run list scrolls to the run tab index stored in the UI state.
 */
package dravelix

import androidx.compose.foundation.lazy.LazyListState
import app.agf.DraveLixUiState
import app.compose.util.scrollToIndex

internal suspend fun IndexLoadSuspend(
    selectedRunListState: LazyListState,
    uiState: DraveLixUiState
) {
    scrollToIndex(selectedRunListState, uiState.selectedRunTabIndex)
}
