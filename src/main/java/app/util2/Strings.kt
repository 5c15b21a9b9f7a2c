/*
 * Null-tolerant string helpers for display and input: trimming, white-space collapsing, Turkish
 * word casing, dash placeholders, digit extraction from masked text and an https prefix for
 * addresses with no scheme. A ratio is compared after its comma becomes a dot, so "0,00" shows as
 * a dash, while "1,75" is returned with its comma kept. The Turkish locale is built once and
 * shared by every formatName call.
 */
package app.util2

import java.util.Locale

/**
 * Text clean-ups and display forms that need no session state.
 */

private val turkish = Locale("tr", "TR")

/** Null for a null receiver, otherwise whether it equals [other]. */
fun String?.isSameAs(other: String): Boolean? = this?.equals(other)

/** The trimmed text, or null when nothing is left. */
fun String?.trimOrNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/** Trimmed, with "https://" put in front of an address that names no scheme. */
fun String?.normalizeUrl(): String {
    val url = this?.trim().orEmpty()
    // Any text that already holds "://" is taken as having a scheme and kept as it is. An empty
    // result stays empty rather than becoming a bare prefix.
    if (url.isEmpty() || url.contains("://")) return url
    return "https://$url"
}

/** Each word with a capital first letter and the rest small, in Turkish casing ("İSTANBUL" -> "İstanbul"). */
fun String?.formatName(): String =
    this?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }?.joinToString(" ") { word ->
        word.lowercase(turkish).replaceFirstChar { it.titlecase(turkish) }
    }.orEmpty()

fun String?.toDisplayName(): String = formatName()

/** A dash for an empty or zero ratio, the ratio otherwise. */
fun String?.toDisplayRatio(): String =
    if (this.isNullOrBlank() || this.replace(",", ".").toDoubleOrNull() == 0.0) "-" else this

/** The value as text, or a dash when it is missing. */
fun Any?.toDisplayText(): String = this?.toString()?.takeIf { it.isNotBlank() } ?: "-"

/** The ten digits of a mobile number, without the leading 0 and the mask's spaces and brackets. */
fun String?.normalizePhone(): String = this.orEmpty().filter { it.isDigit() }.removePrefix("0")

/** Trimmed, with runs of white space made one space; empty for null. */
fun String?.sanitize(): String = this?.trim()?.replace(Regex("\\s+"), " ").orEmpty()

/**
 * Only trims; null gives an empty string, and the text is not otherwise checked.
 */
fun normalizeVersion(version: String?): String = version?.trim().orEmpty()

/** A missing drawable id becomes 0, which callers read as "no image". */
fun Int?.fixDrawableRes(): Int = this ?: 0

/** The characters a mask added taken out again: only the digits remain ("0 (532) 12" -> "053212"). */
fun String?.toRawText(): String = this.orEmpty().filter { it.isDigit() }
