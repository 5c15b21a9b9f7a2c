/*
 * Callable that passes false and the shared dropdown flag to setReservedFlag; OddBoxItemContent
 * uses it as the dismiss handler.
 */
package app.fob

import androidx.compose.runtime.MutableState

class CollapseDropdownAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        collapse()
    }

    fun collapse() {
        setReservedFlag(state, false)
    }
}
