package app.pridalor

import com.belvavik.android.models.fob.Horse

/**
 * Click action for the horse number:
 * - Passes the horse's number to [onSelected].
 */
class HorseNumberClickAction(
    private val onSelected: (Int) -> Unit,
    private val horse: Horse
) : () -> Unit {
    /**
     * Reports horse.no, the horse number, not its id.
     */
    override fun invoke() {
        onSelected(horse.no)
    }
}
