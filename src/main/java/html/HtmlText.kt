package html

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.components.text.HtmlTextWithLinks

/** HTML text whose links call back with their address (app.components.text.HtmlTextWithLinks), under the name the home screen imports. */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    style: TextStyle,
    textAlign: TextAlign = TextAlign.Start,
    onLinkClick: (String) -> Unit = {},
) = HtmlTextWithLinks(modifier = modifier, text = text, color = color, style = style, textAlign = textAlign, onUrlClick = onLinkClick)
