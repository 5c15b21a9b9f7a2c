/*
 * Keeps the arrow's visibility write in one named call that both blink paths use.
 */
package app.fob.dualbetting

import androidx.compose.runtime.MutableState

/** Shows or hides an odd box's change arrow while it blinks (BlinkLoop, StopBlinkSuspend). */
internal fun setOpenState(state: MutableState<Boolean>, isVisible: Boolean) {
    state.value = isVisible
}
