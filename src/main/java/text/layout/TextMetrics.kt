/*
 * Helper functions for measuring text layout, built around TextLayoutInfo and MarginSpan. Pairs of
 * ints are returned as one Long by pack, which puts the first value in the high 32 bits and the
 * second in the low 32 bits before SizeCodec.encode. zeroSize is that packing of (0, 0), and the
 * padding and margin functions return it when both values are zero. ellipsisFontMetrics builds a
 * throwaway StaticLayout to measure an empty last line, and toDirectionHeuristic maps int codes to
 * TextDirectionHeuristics.
 */
package text.layout

import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import text.style.MarginSpan
import kotlin.math.abs

internal object TextMetrics {
    val instance = TextMetricsDefaults()
    val zeroSize = pack(0, 0)

    // Measures an empty last line by laying out a zero-width space carrying the first span.
    fun ellipsisFontMetrics(
        layout: TextLayoutInfo,
        selectedTextColor: TextPaint,
        selectedTextStyle: TextDirectionHeuristic,
        selectedFontFamily: Array<MarginSpan>?,
    ): Paint.FontMetricsInt? {
        val lastLine = layout.lineCount() - 1
        // This returns null unless the last line is empty, meaning its start equals its end, and
        // at least one MarginSpan exists. Only the first span is used.
        if (layout.layout().getLineStart(lastLine) != layout.layout().getLineEnd(lastLine) || selectedFontFamily == null || selectedFontFamily.isEmpty()) {
            return null
        }
        val spannableString = SpannableString("\u200B").apply {
            setSpan(selectedFontFamily.first().createSpan(0, length, if (lastLine != 0 && selectedFontFamily.first().isFirstLine()) false else selectedFontFamily.first().isFirstLine()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val padding = layout.includePad()
        val includeFallbackLineSpacing = layout.useFallbackLineSpacing()
        // includePad and fallback line spacing come from the real layout, so the measured line
        // uses the same settings.
        val tempStaticLayout = StaticLayoutBuilder.DEFAULT_BUILDER.build(spannableString, selectedTextColor, Integer.MAX_VALUE, 0, spannableString.length, selectedTextStyle, null, 0, null, 0, 0f, 0f, 0, padding, includeFallbackLineSpacing)
        return Paint.FontMetricsInt().apply {
            top = tempStaticLayout.getLineTop(0)
            bottom = tempStaticLayout.getLineBottom(0)
            ascent = tempStaticLayout.getLineAscent(0)
            descent = tempStaticLayout.getLineDescent(0)
        }
    }

    fun getTextPadding(layout: TextLayoutInfo): Long {
        // When includePad is on, or the layout is empty, no extra padding is computed.
        if (layout.includePad() || layout.isEmpty()) {
            return zeroSize
        } else {
            val textPaint = layout.layout().paint
            val text = layout.layout().text
            val firstLineBounds = TextBounds.measure(textPaint, text, layout.layout().getLineStart(0), layout.layout().getLineEnd(0))
            // Ascent and bounds top are negative above the baseline, so the difference is positive
            // only when glyphs rise past the ascent. For example, an ascent of -20 with a bounds
            // top of -24 gives 4; a difference of zero or less falls back to topPadding.
            val ascentDiff = layout.layout().getLineAscent(0) - firstLineBounds.top
            val topDiff = if (ascentDiff > 0) ascentDiff else layout.layout().topPadding
            val lastLineBounds = if (layout.lineCount() != 1) TextBounds.measure(textPaint, text, layout.layout().getLineStart(layout.lineCount() - 1), layout.layout().getLineEnd(layout.lineCount() - 1)) else firstLineBounds
            // The bottom works the same way: a bounds bottom of 7 with a descent of 5 gives 2, and
            // a difference of zero or less falls back to bottomPadding. A single-line layout
            // reuses the first line's bounds.
            val descentDiff = lastLineBounds.bottom - layout.layout().getLineDescent(layout.lineCount() - 1)
            val bottomDiff = if (descentDiff > 0) descentDiff else layout.layout().bottomPadding
            if (topDiff == 0 && bottomDiff == 0) return zeroSize
            return pack(topDiff, bottomDiff)
        }
    }

    fun getMarginSpans(layout: TextLayoutInfo): Array<MarginSpan>? {
        val text = layout.text()
        // The && binds tighter than ||. So null is returned for non-Spanned text, or for non-empty
        // Spanned text with no MarginSpan, while empty Spanned text still reaches getSpans.
        if (text !is Spanned || !text.containsSpan(MarginSpan::class.java) && text.isNotEmpty()) {
            return null
        }
        return text.getSpans(0, text.length, MarginSpan::class.java)
    }

    fun hasEllipsis(layout: Layout, line: Int): Boolean {
        return layout.getEllipsisCount(line) > 0
    }

    /**
     * Only negative margins count, and the largest magnitude is kept separately for each side. For
     * example, leading margins of -4 and -10 with a trailing margin of 3 give pack(10, 0).
     */
    fun computeNegativeMargins(spans: Array<MarginSpan>): Long {
        var leftInset = 0
        var rightInset = 0
        for (span in spans) {
            if (span.leadingMargin() < 0) {
                leftInset = leftInset.coerceAtLeast(abs(span.leadingMargin()))
            }
            if (span.trailingMargin() < 0) {
                rightInset = rightInset.coerceAtLeast(abs(span.trailingMargin()))
            }
        }
        return if (leftInset == 0 && rightInset == 0) zeroSize else pack(leftInset, rightInset)
    }

    /**
     * Codes 0 to 5 map in order. Any other value falls back to FIRSTSTRONG_LTR, the same result as
     * code 2.
     */
    fun toDirectionHeuristic(textDirection: Int): TextDirectionHeuristic {
        return when (textDirection) {
            0 -> TextDirectionHeuristics.LTR
            1 -> TextDirectionHeuristics.RTL
            2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
            3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
            4 -> TextDirectionHeuristics.ANYRTL_LTR
            5 -> TextDirectionHeuristics.LOCALE
            else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        }
    }

    fun pack(offsetX: Int, offsetY: Int): Long {
        // The mask stops a negative offsetY from filling the high half with sign bits. For
        // example, pack(1, 2) gives 0x0000000100000002 before encoding.
        return SizeCodec.encode(offsetY.toLong() and 0xFFFFFFFFL or (offsetX.toLong() shl 32))
    }
}
