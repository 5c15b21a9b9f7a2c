/*
 * Forwarders that pass their arguments on unchanged. AppTopBar and BalanceText call the topbar
 * package and the two buttons call components.button, so their look comes from those functions.
 * Only OddText draws itself, as a single-line Text.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import topbar.TopBarText

/* Shared pieces (top bar, buttons, texts) under the package some screens import them from. */

@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) = topbar.AppTopBar(modifier = modifier, title = title, navigationIcon = navigationIcon, actions = actions)

/** The balance in a top bar. */
@Composable
fun BalanceText(text: String, modifier: Modifier = Modifier) = TopBarText(text, modifier)

/** An odd value: one line in the given style and colour (struck through for an old odd). */
@Composable
fun OddText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    textAlign: TextAlign = TextAlign.Center,
    color: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
) = Text(
    text = text,
    modifier = modifier,
    color = color,
    textAlign = textAlign,
    textDecoration = textDecoration,
    maxLines = 1,
    style = style,
)

/**
 * Passes every argument through as it came; the default modifier is the only value this adds.
 */
@Composable
fun drawButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    height: androidx.compose.ui.unit.Dp,
    onClick: () -> Unit,
) = components.button.drawButton(modifier = modifier, text = text, textStyle = textStyle, height = height, onClick = onClick)

/**
 * Same as drawButton, plus text and border colours, also passed through unchanged.
 */
@Composable
fun drawOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    height: androidx.compose.ui.unit.Dp,
    textColor: Color,
    borderColor: Color,
    onClick: () -> Unit,
) = components.button.drawOutlinedButton(
    modifier = modifier, text = text, textStyle = textStyle, height = height,
    textColor = textColor, borderColor = borderColor, onClick = onClick,
)
