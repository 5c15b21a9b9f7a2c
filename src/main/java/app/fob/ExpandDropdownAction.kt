/*
 * Callable that passes true and the shared dropdown flag to setReservedFlag; OddBoxItemContent
 * fires it on a long press.
 */
package app.fob

import androidx.compose.runtime.MutableState

class ExpandDropdownAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expand()
    }

    fun expand() {
        setReservedFlag(state, true)
    }
}
