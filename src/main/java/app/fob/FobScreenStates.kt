/*
 * Wraps reads and writes of remembered screen state in named calls that other files use. A write
 * to a MutableState makes the composables reading it recompose.
 */
package app.fob

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.fob2.PreferenceType

/*
 * The FOB race screen's remembered states, as its composables and click actions read and set them:
 * a horse dropdown's open flag, the tutorial to show, the super-odd tutorial sheet and the colour of
 * the slip bar.
 */

internal fun setReservedFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Reading the value inside a composable subscribes that composable to later changes.
 */
internal fun readReservedFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun setTutorialType(state: MutableState<PreferenceType?>, type: PreferenceType?) {
    state.value = type
}

internal fun setShowSuperOddTutorial(state: MutableState<Boolean>, isVisible: Boolean) {
    state.value = isVisible
}

internal fun getWalletState(state: MutableState<Color>): Color = state.value
