/*
 * Renders a string containing a few HTML-like tags as styled Compose text, where a tap on a link
 * reports its URL and any other tap falls back to a general click callback. parseHtml scans tags
 * with a regex and keeps a stack of span styles and a stack of open links. It appends each run of
 * plain text between tags with the merged style and, inside a link, a "URL" string annotation.
 * HtmlTextWithLinks remembers the parsed result and keeps the latest layout from onTextLayout,
 * which the tap detector uses to map a tap position to a character and look up that annotation.
 */
package app.components.text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import app.ui.theme.CommonTextStyles

import java.util.ArrayList

@Composable
fun HtmlTextWithLinks(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    style: TextStyle = CommonTextStyles.medium12dp,
    linkColor: Color = Color.Blue,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    onUrlClick: (String) -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    // Parsing runs again only when text or textDecoration changes.
    val annotatedText = remember(text, textDecoration) {
        parseHtml(text, linkColor, textDecoration)
    }

    // Stays null until the first layout, so taps before then do nothing.
    var state by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Keyed on the parsed text and the callbacks, the tap handler restarts when any of them
    // changes; it reads state, the latest layout, set by onTextLayout.
    val pointerModifier = modifier.pointerInput(annotatedText, onUrlClick, onClick) {
        detectTapGestures(

            onTap = { offset ->
                state?.let { textLayoutResult ->
                    val index = textLayoutResult.getOffsetForPosition(offset)
                    // Each character carries at most one URL annotation, because appendPlain
                    // pushes only the innermost open link.
                    val link =
                        annotatedText.getStringAnnotations("URL", index, index).firstOrNull()
                    if (link != null) onUrlClick(link.item)
                    else onClick?.invoke()
                }
            },
        )
    }

    Text(
        text = annotatedText,
        color = color,
        textAlign = textAlign,
        textDecoration = textDecoration,
        modifier = pointerModifier,
        onTextLayout = { state = it },
        style = style
    )
}

// Lightweight HTML-ish parser. Supports <b>, <strong>, <i>, <font color="#RRGGBB">, and <a href="...">.

fun parseHtml(
    input: String,
    linkColor: Color,
    textDecoration: TextDecoration?,
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    // Group 1 is the closing slash, group 2 the tag name and group 3 a #RRGGBB or http(s) value.
    // Tags with other attributes or single quotes do not match and stay in the text literally; for
    // example, `<font color="#FF0000">` gives "", "font", "#FF0000".
    val tagRegex =
        "<(\\/?)(b|strong|i|font|a|p|br)(?: (?:color|href)=\"(#[A-Fa-f0-9]{6}|https?://[^\"]+)\")?(\\s*\\/?)>".toRegex()
    val styleStack = ArrayList<SpanStyle>()
    // Only each range's item, the href, is read.
    val pendingLink = ArrayList<AnnotatedString.Range<String>>()

    var cursor = 0
    fun appendPlain(s: String) {
        if (s.isEmpty()) return
        // Styles merge in push order, so an inner tag overrides an outer one for the same
        // property, such as link color over font color.
        val currentStyle =
            styleStack.fold(SpanStyle()) { acc, s -> acc.merge(s) }
        val currentLink = pendingLink.lastOrNull()
        if (currentLink != null) {
            builder.pushStringAnnotation("URL", currentLink.item)
        }
        // pop(pushed) returns the builder to its depth before this style, even if append throws.
        val pushed = builder.pushStyle(currentStyle)
        try {
            builder.append(s)
        } finally {
            builder.pop(pushed)
        }
        // The annotation is pushed before the style and popped after it, so the nesting stays
        // balanced.
        if (currentLink != null) builder.pop()
    }

    tagRegex.findAll(input).forEach { match ->
        val start = match.range.first
        val end = match.range.last + 1
        val before = input.substring(cursor, start)
        appendPlain(before)
        cursor = end

        val isClose = match.groupValues[1] == "/"
        val tag = match.groupValues[2]
        // An absent group 3 is an empty string, which this turns into null.
        val attr = match.groupValues.getOrNull(3)?.takeIf { it.isNotEmpty() }

        when {
            isClose -> {
                when (tag) {
                    "a" -> {
                        // A closing tag removes the top entry whatever tag opened it, and it does
                        // nothing on an empty stack.
                        pendingLink.removeLastOrNull()
                        styleStack.removeLastOrNull()
                    }
                    "p","br" -> {
                        // Paragraph and line-break tags add no styling
                    }
                    else -> styleStack.removeLastOrNull()
                }
            }

            else -> {
                // An opening br has no branch here, so it neither styles the text nor inserts a
                // line break.
                when (tag) {
                    "b", "strong" -> styleStack.add(SpanStyle(fontWeight = FontWeight.Bold))
                    "i" -> styleStack.add(SpanStyle(fontStyle = FontStyle.Italic))
                    "font" -> attr?.let {
                        // For a #RRGGBB value, parseColor gives an opaque color.
                        val color = Color(android.graphics.Color.parseColor(it))
                        styleStack.add(SpanStyle(color = color))
                    }
                    "a" -> attr?.let {
                        styleStack.add(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
                        pendingLink.add(AnnotatedString.Range(it, 0, 0))
                    }
                    "p" -> {
                        // no-op
                    }
                }
            }
        }
    }

    // When no tag matched, cursor is still 0 and the whole input is appended here.
    if (cursor < input.length) {
        val tail = input.substring(cursor)
        appendPlain(tail)
    }

    return builder.toAnnotatedString()
}
