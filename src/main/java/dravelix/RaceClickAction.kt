/*
 * Binds one race to a click callback, so a click reports that race's id.
 */
package dravelix

import com.belvavik.android.models.tjk.Race

internal class RaceClickAction(
    private val onRaceClick: (Int) -> Unit,
    private val race: Race,
) : () -> Unit {
    fun onClick() {
        onRaceClick(race.id)
    }
    override fun invoke() = onClick()
}
