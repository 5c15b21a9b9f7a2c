/*
 * Builds a two-part text and shows it in an info box whose tap is reported as a VirtualEvent: a
 * plain lead-in, then a closing segment in bold and underline.
 */
package app.gambling.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.virtual.VirtualEvent
import app.components.info.InfoStyle
import app.components.info.drawInfoBox

@Composable
fun ResponsibleBettingInfo(
    userAction: (VirtualEvent) -> Unit
) {
    // The same BASE style feeds the span's highlightedColor and drawInfoBox, so the emphasised
    // word takes its color from the box's own style.
    val style = InfoStyle.BASE

    val annotatedText = buildAnnotatedString {
        append("Sorumlu Bahis hakkında bilgi almak için ")
        // The SpanStyle only changes how the closing word looks. The onClick is given to
        // drawInfoBox and is not attached to this span.
        withStyle(
            SpanStyle(
                color = style.highlightedColor,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("tıklayın.")
        }
    }

    drawInfoBox(
        style = style,
        annotatedString = annotatedText,
        onClick = {
            userAction(VirtualEvent.OpenResponsibleBettingInfo)
        }
    )
}
