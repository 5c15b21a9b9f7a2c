/*
 * Extension helpers that turn nullable or text values into numbers with fallbacks, round doubles
 * through BigDecimal, and test integers for parity, zero and negative indexes. Every two-place
 * rounding goes through roundTo, so roundDecimals, scaleValue, scaleAmount and scaled all give the
 * same result for the same value.
 */
package app.util2

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number conversions and roundings. Money and odds keep two decimals, rounded half up, as the
 * amounts the service sends do.
 */

/** [value] rounded to [decimals] places, half up (2.345 gives 2.35). */
fun Double.roundTo(decimals: Int = 2): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()

fun Double.roundDecimals(): Double = roundTo(2)

fun Double?.scaleValue(): Double = orZero().roundTo(2)

fun scaleAmount(amount: Double?): Double = amount.orZero().roundTo(2)

fun scaled(value: Double?): Double = value.orZero().roundTo(2)

/**
 * Surrounding spaces are trimmed first, so " 42 " gives 42, while "4.2", "abc" or null give
 * default.
 */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

fun Int?.toIntOrDefault(default: Int = 0): Int = this ?: default

fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0

fun String?.toLongOrZero(): Long = this?.trim()?.toLongOrNull() ?: 0L

fun Double?.toDoubleOrDefault(default: Double = 0.0): Double = this ?: default

fun Float?.toFloatOrDefault(default: Float = 0f): Float = this ?: default

/**
 * Zero and negative even numbers also count as even, since -4 % 2 is 0.
 */
fun Int.isEven(): Boolean = this % 2 == 0

/**
 * A negative odd number leaves -1 here, so it gives false.
 */
fun Int.isOddPosition(): Boolean = this % 2 == 1

/** Rows are striped by number: every second one (2, 4, ...) gets the alternate background. */
fun isAlternateRow(position: Int?): Boolean = position != null && position % 2 == 0

/** True for a missing or zero value, which the service sends when nothing is set. */
fun Int?.isDefault(): Boolean = this == null || this == 0

fun Int.hasValue(): Boolean = this != 0

/** A negative index (nothing found) becomes 0, the first item. */
fun Int.validIndexOrDefault(default: Int = 0): Int = if (this < 0) default else this
