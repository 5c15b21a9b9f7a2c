package app.jalvedor.ui

import app.jalvedor.timer.JalvedorTimer

/**
 * On reload, the jalvedor timer advances by one tick.
 */
private suspend fun jalvedorReloadCoroutine(timer: JalvedorTimer) {
    timer.tick()
}
