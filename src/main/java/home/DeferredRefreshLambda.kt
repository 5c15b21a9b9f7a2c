package home

import V.t0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that suspends on [t0_2.j] of the captured state.
 */
private class DeferredRefreshLambda(
    private val jalvedorTimer: t0_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only suspends until j returns on the captured state; the CoroutineScope argument is never
     * read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        jalvedorTimer.j()
    }
}
