/*
 * Wraps a click callback so ClickableCombineText can draw with it.
 */
package app.fob

import androidx.compose.runtime.Composable

class CombineTutorialContent(
    private val onClick: () -> Unit
) {
    @Composable
    fun content() {
        ClickableCombineText(onClick)
    }
}
