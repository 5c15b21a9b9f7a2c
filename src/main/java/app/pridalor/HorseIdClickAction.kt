package app.pridalor

import com.belvavik.android.models.fob.Horse

/**
 * Click action for the Horse ID:
 * - Passes the horse's id to [onSelected].
 */
class HorseIdClickAction(
    private val onSelected: (Int) -> Unit,
    private val horse: Horse
) : () -> Unit {
    /**
     * Reports horse.id, not horse.no; callers must not mix it with the number.
     */
    override fun invoke() {
        onSelected(horse.id.toInt())
    }
}
