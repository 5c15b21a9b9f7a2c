/*
 * Callable that sends FobEvent.GotoHorseDetail with the captured horse's id through onAction, with
 * no checks.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

class HorseIdAction(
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
