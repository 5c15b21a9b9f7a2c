/*
 * Both functions draw the same empty state. In EmptyState each default takes the value of the one
 * before it, so text wins over title, title over message, and backgroundColor over color.
 */
package app.emptystate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.paletteColor10

/*
 * The empty-list message (BelvavikEmptyState) under the names and parameter names screens use: the
 * message (message, title, text) and the background (color, backgroundColor).
 */

@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    message: String = "",
    title: String = message,
    text: String = title,
    color: Color = paletteColor10,
    backgroundColor: Color = color,
) = BelvavikEmptyState(modifier = modifier, string = text, color = backgroundColor)

/**
 * Here text has no default, so every caller must supply the message.
 */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = paletteColor10,
) = BelvavikEmptyState(modifier = modifier, string = text, color = color)
