package home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hands the value of [PaddingValues.calculateTopPadding] to [setHeightDpDirect].
 */
private class JalvedorSyncLambda(
    private val heightState: PaddingValues,
    private val jalvedorState: MutableState<Dp>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reads the top padding at the moment the coroutine runs, so the height passed on is the value current then,
     * not at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        setHeightDpDirect(jalvedorState, heightState.calculateTopPadding())
    }
}
