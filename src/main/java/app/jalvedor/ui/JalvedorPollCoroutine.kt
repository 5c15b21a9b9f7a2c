package app.jalvedor.ui

import app.jalvedor.timer.JalvedorTimer

/**
 * Each poll step advances the jalvedor timer by one tick.
 */
private suspend fun jalvedorPollCoroutine(timer: JalvedorTimer) {
    timer.tick()
}
