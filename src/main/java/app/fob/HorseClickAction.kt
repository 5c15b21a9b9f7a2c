/*
 * Sends a select-horse event for one horse, but only when the guard below passes.
 */
package app.fob

import app.fob2.FobUiState
import com.belvavik.android.models.fob.Horse

class HorseClickAction(
    private val state: FobUiState,
    private val horse: Horse,
    private val onAction: (FobEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        performAction()
    }

    fun performAction() {
        // All three must hold, so a ganyan of 0 or less drops the click with no event.
        if (state.isRunFobOpen && horse.ganyan > 0 && horse.isRunning) {
            onAction(FobEvent.OnSelectHorse(horse))
        }
    }
}
