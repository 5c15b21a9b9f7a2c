package app.jalvedor.ui

import app.jalvedor.timer.JalvedorTimer

/**
 * On resume, the jalvedor timer advances by one tick.
 */
private suspend fun jalvedorResumeCoroutine(timer: JalvedorTimer) {
    timer.tick()
}
