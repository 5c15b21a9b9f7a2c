/*
 * Shows one line of text that stays hidden until a layout without overflow is reached. A
 * remembered style shrinks when the layout overflows, and a remembered flag turns drawing on.
 */
package app.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme.CommonTextStyles

@Composable
fun AutoSizeText(
  text: String,
  modifier: Modifier = Modifier,
  style: TextStyle = CommonTextStyles.medium12dp,
  textAlign: TextAlign,
  color: Color,
  textDecoration: TextDecoration = TextDecoration.None,
) {
  // Writing to this state recomposes Text with the smaller style, which starts a new layout pass.
  val textStyle = remember { mutableStateOf(style) }
  // Nothing sets this back to false, so once the text has been shown, later overflows do not hide
  // it again.
  val isMeasured = remember { mutableStateOf(false) }

  Text(
    text = text,
    modifier = modifier.drawWithContent {
      // Skipping drawContent keeps the measured size but leaves an overflowing pass invisible.
      if (isMeasured.value) {
        drawContent()
      }
    },
    color = color,
    textDecoration = textDecoration,
    textAlign = textAlign,
    // On overflow the font is set to 70% of the given style's size; the text is drawn only once it fits.
    onTextLayout = { result ->
      if (result.hasVisualOverflow) {
        // The new size is taken from the original style, not the current one, so a 20sp style
        // becomes 14sp however often this runs.
        textStyle.
          value =
          textStyle.
            value.
            copy(
              fontSize = style.
                fontSize * 0.7f,
            )
      } else {
        isMeasured.value = true
      }
    },
    style = textStyle.value,
    softWrap = false,
    maxLines = 1,
  )
}
