package collapsible

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.b_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Fixes the enter and exit transitions so callers pass only visibility, modifier and content.
 */
@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Transitions joined with + run together; the enter one starts from alpha 0.5f rather than
    // fully transparent.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = b_2.z() +
            b_2.m(alignment = Alignment.l()) +
            b_2.o(initialAlpha = 0.5f),
        exit = b_2.C() +
            b_2.w() +
            b_2.q(),
        content = content
    )
}
