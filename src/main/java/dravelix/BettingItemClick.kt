/*
 * Binds one horse to a click callback, so invoking it reports that horse.
 */
package dravelix

import app.agf.AgfHorseModel

internal class BettingItemClick(
    private val onItemClick: (AgfHorseModel) -> Unit,
    private val horse: AgfHorseModel,
) : () -> Unit {
    fun onClick() {
        onItemClick(horse)
    }
    override fun invoke() = onClick()
}
