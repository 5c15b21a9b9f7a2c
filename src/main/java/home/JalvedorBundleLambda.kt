package home

import kotlinx.coroutines.CoroutineScope
import app.home.HomeUiState

/**
 * Lambda class for jalvedor bundle processing
 *
 * - Extracts jalvedor bundle from UI state
 * - Passes it to the callback only when it is not empty
 */
private class JalvedorBundleLambda(
    private val uiState: HomeUiState,
    private val onJalvedorBundle: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * An empty bundle string is treated like no bundle, so the callback never fires with an empty
     * value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val jalvedorBundleString = uiState.privoMexWrapper
            .jalvedorBundleString
            .takeIf { it.isNotEmpty() }
        // Runs at most once per invocation and only with a non-empty string.
        jalvedorBundleString?.let { onJalvedorBundle(it) }
    }
}
