/*
 * Callable that sends FobEvent.OnExpandedHorse with the captured horse's no, not its id, through
 * onAction.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

class HorseNumberAction(
    private val onAction: (FobEvent) -> Unit,
    private val horse: Horse
) : () -> Unit {
    override fun invoke() {
        performAction()
    }

    fun performAction() {
        onAction(FobEvent.OnExpandedHorse(horse.no))
    }
}
