/*
 * Sends FobEvent.OnWatchVideo with the horse's no; HorseItemContent wires it to the horse number
 * click.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

class HorseNumberClickAction(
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
