/*
 * Sends FobEvent.GotoHorseDetail with the horse's id; HorseItemContent wires it to the horse name
 * click.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

class HorseIdClickAction(
    private val onAction: (FobEvent) -> Unit,
    private val horse: Horse
) : () -> Unit {
    override fun invoke() {
        performAction()
    }

    fun performAction() {
        onAction(FobEvent.GotoHorseDetail(horse.id))
    }
}
