/*
 * Drives a boolean state through setOpenState: true for 600 ms, then false for 400 ms, repeating
 * until the coroutine is cancelled.
 */
package app.fob.dualbetting

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class BlinkLoop(private val state: MutableState<Boolean>) {

    suspend fun invokeSuspend() {
        setOpenState(state, true)
        delay(600L)
        while (true) {
            setOpenState(state, false)
            delay(400L)
            setOpenState(state, true)
            delay(600L)
        }
    }
}
