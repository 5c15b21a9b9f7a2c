/*
 * Wraps Compose's AnimatedVisibility with one fixed vertical transition, so callers supply only
 * the visibility flag, an optional modifier and the content.
 */
package collapsible

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Named enter and exit arguments make this resolve to the library overload rather than
    // recursing. On enter the content slides, grows from the top and fades in from half opacity.
    // On exit it slides, shrinks and fades out fully.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically() +
            expandVertically(expandFrom = Alignment.Top) +
            fadeIn(initialAlpha = 0.5f),
        exit = slideOutVertically() +
            shrinkVertically() +
            fadeOut(),
        content = content
    )
}
