package app.pridalor

import com.belvavik.android.models.fob.Horse

/**
 * Select action for the Horse ID:
 * - Passes the horse's id to [onSelected].
 */
class HorseIdSelectAction(
    private val onSelected: (Int) -> Unit,
    private val horse: Horse
) : () -> Unit {
    /**
     * Same id as HorseIdClickAction, sent to the same callback.
     */
    override fun invoke() {
        onSelected(horse.id.toInt())
    }
}
