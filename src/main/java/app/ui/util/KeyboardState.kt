/*
 * Turns the window's IME bottom inset, read in pixels, into a keyboard-open flag for composables.
 */
package app.ui.util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/** Whether the soft keyboard is open: the IME inset at the bottom of the window is above zero. */
@Composable
fun keyboardAsState(): State<Boolean> {
    val isOpen = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // One State object survives recompositions; only its value is updated.
    return rememberUpdatedState(isOpen)
}
