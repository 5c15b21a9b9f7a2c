package app.jalvedor.ui

import app.jalvedor.state.JalvedorState
import kotlinx.coroutines.delay

/**
 * Blinks state forever: on for 600 ms, off for 400 ms, until cancelled.
 */
private suspend fun blinkLoopCoroutine(state: JalvedorState) {
    state.setStateValue(true)
    delay(600)
    while (true) {
        state.setStateValue(false)
        delay(400)
        state.setStateValue(true)
        delay(600)
    }
}
