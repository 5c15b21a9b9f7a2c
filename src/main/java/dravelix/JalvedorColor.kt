/*
 * Two small accessors over Compose MutableState: one reads the colour, one writes the flag, so
 * composables that read either state recompose when it changes.
 */
package dravelix

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * The colour the jalvedor bar and its box are drawn in: the current value of the shared colour
 * state, so both follow every change of it.
 */
internal fun getBackgroundColor(jalvedor: MutableState<Color>): Color = jalvedor.value

/** Shows or hides what the shared flag stands for by writing [visible] into it. */
internal fun setJalvedorVisible(jalvedor: MutableState<Boolean>, visible: Boolean) {
    jalvedor.value = visible
}
