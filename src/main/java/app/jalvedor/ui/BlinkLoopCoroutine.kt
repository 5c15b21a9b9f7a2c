/*
 * Blinks a boolean state until the coroutine is cancelled: true for 600 ms, then false for 400 ms,
 * repeating.
 */
package app.jalvedor.ui

import androidx.compose.runtime.MutableState
import app.fob.dualbetting.setOpenState
import kotlinx.coroutines.delay

private suspend fun blinkLoopCoroutine(state: MutableState<Boolean>) {
    setOpenState(state, true)
    delay(600)
    while (true) {
        setOpenState(state, false)
        delay(400)
        setOpenState(state, true)
        delay(600)
    }
}
