package app.jalvedor.ui

import app.jalvedor.timer.JalvedorTimer

/**
 * Each delay step advances the jalvedor timer by one tick.
 */
private suspend fun jalvedorDelayCoroutine(timer: JalvedorTimer) {
    timer.tick()
}
