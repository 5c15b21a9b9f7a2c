/*
 * Thin extension wrappers that forward each call, receiver first, to the matching TextUtils2
 * function and return its result unchanged. Several names share one target: addTlSuffix, tlSuffix,
 * withCurrencySymbol and toCurrency all call TextUtils2.addTlSuffix, and the three HTML names all
 * call toHtmlSpanned. Nullable receivers are passed on as null, so null handling is whatever
 * TextUtils2 does.
 */
package app.util2

import android.text.Spanned

/**
 * Extension forms of the [TextUtils2] rules, as the screens call them.
 */

fun String?.addTlSuffix(): String = TextUtils2.addTlSuffix(this)

fun String?.tlSuffix(): String = TextUtils2.addTlSuffix(this)

fun String?.withCurrencySymbol(): String = TextUtils2.addTlSuffix(this)

fun String?.padWithSpaces(): String = TextUtils2.padWithSpaces(this)

fun String?.appendQueryParam(key: String, value: String): String = TextUtils2.appendQueryParam(this, key, value)

fun String?.concatString(other: String?): String = TextUtils2.concatString(this, other)

fun String?.concatWith(other: String?): String = TextUtils2.concatString(this, other)

/** [prefix] put in front of the text. */
fun String?.prependString(prefix: String?): String = TextUtils2.prependString(this, prefix)

fun String?.removeTrailingSlash(): String = TextUtils2.removeTrailingSlash(this)

fun String?.removeSpaces(): String = TextUtils2.removeSpaces(this)

fun String?.normalize(): String = TextUtils2.normalize(this)

/**
 * The default fallback here is -1, unlike the String parsers in Numbers.kt, which fall back to 0.
 */
fun String?.parseIntOrDefault(default: Int = -1): Int = TextUtils2.parseIntOrDefault(this, default)

fun String.toHtmlSpanned(): Spanned = TextUtils2.toHtmlSpanned(this)

fun String.toHtmlText(): Spanned = TextUtils2.toHtmlSpanned(this)

fun String.parseHtml(): Spanned = TextUtils2.toHtmlSpanned(this)

/**
 * Calls the two-argument applyMask, while formatPhone adds "0123456789" as a third argument.
 */
fun String.applyMask(mask: String): String = TextUtils2.applyMask(this, mask)

/** The number laid into [mask], taking digits only. */
fun String.formatPhone(mask: String): String = TextUtils2.applyMask(this, mask, "0123456789")

fun String?.addAppQuery(): String = TextUtils2.addAppQuery(this)

fun String?.addAppParams(): String = TextUtils2.addAppQuery(this)

fun String?.appendAuthToken(): String = TextUtils2.appendAuthToken(this)

fun String?.toCurrency(): String = TextUtils2.addTlSuffix(this)
