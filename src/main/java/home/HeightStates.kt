/*
 * Writing the state makes any composable that reads it recompose with the new height.
 */
package home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/** Stores a measured height (the home header's) in the state that the layout reads it from. */
internal fun setHeightDpDirect(state: MutableState<Dp>, height: Dp) {
    state.value = height
}
