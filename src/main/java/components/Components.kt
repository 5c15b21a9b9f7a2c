/*
 * Each composable here has the same name as its target and forwards every argument unchanged, so
 * screens that import this package get identical UI.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/* The top bar and odd text (topbar.AppTopBar, app.ui.components.OddText) under the package some screens import. */

@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: @Composable () -> Unit = {},
) = topbar.AppTopBar(modifier = modifier, title = title, navigationIcon = navigationIcon)

/**
 * Arguments pass by position, so this call depends on the target keeping this exact parameter
 * order.
 */
@Composable
fun OddText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    textAlign: TextAlign = TextAlign.Center,
    color: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
) = app.ui.components.OddText(text, modifier, style, textAlign, color, textDecoration)
