/*
 * Callable that sends FobEvent.OnWatchVideo with the captured horse's no through onAction.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

class HorseNoAction(
    private val onAction: (FobEvent) -> Unit,
    private val horse: Horse
) : () -> Unit {
    override fun invoke() {
        performAction()
    }

    fun performAction() {
        onAction(FobEvent.OnWatchVideo(horse.no))
    }
}
