package home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that suspends on [SheetState.hide] of the captured state.
 */
@OptIn(ExperimentalMaterial3Api::class)
private class DeferredPreloadLambda(
    private val jalvedorTimer: SheetState
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only suspends until hide returns on the captured state; the CoroutineScope argument is never
     * read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        jalvedorTimer.hide()
    }
}
