package home

import C.O_2
import Z.w0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hands the value of [O_2.c] to [setHeightDpDirect].
 */
private class JalvedorSyncLambda(
    private val heightState: O_2,
    private val jalvedorState: w0_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reads c at the moment the coroutine runs, so the height passed on is the value current then,
     * not at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        setHeightDpDirect(jalvedorState, heightState.c())
    }
}
