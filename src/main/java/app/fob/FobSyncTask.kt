package app.fob

import androidx.compose.material3.SheetState

/**
 * Suspends in the sheet state's hide call until that returns.
 */
class FobSyncTask(
    private val timer: SheetState
) {
    suspend fun run() {
        timer.hide()
    }
}
