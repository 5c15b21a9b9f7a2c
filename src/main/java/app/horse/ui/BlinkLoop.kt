/*
 * Toggles a Boolean state with no end, true for 600ms and then false for 400ms, giving a
 * one-second blink cycle that stops only when its coroutine is cancelled at a delay.
 */
package app.horse.ui

import androidx.compose.runtime.MutableState
import app.fob.dualbetting.setOpenState as setExpandedEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class BlinkLoop(
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        setExpandedEntry(state, true)
        delay(600)
        while (true) {
            setExpandedEntry(state, false)
            delay(400)
            setExpandedEntry(state, true)
            delay(600)
        }
    }
}
