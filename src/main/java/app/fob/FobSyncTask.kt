package app.fob

import V.t0_2

/**
 * Suspends in the timer's j call until that returns.
 */
class FobSyncTask(
    private val timer: t0_2
) {
    suspend fun run() {
        timer.j()
    }
}
