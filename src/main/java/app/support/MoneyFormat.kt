/*
 * Every public formatter funnels into the private format with its own pattern, so all share the
 * Turkish symbols and half-up rounding. The wrappers and extensions below only pick a pattern,
 * replace null with zero or append a unit.
 */
package app.support

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Money and odds as the app shows them, in Turkish notation: "." groups thousands and "," marks
 * decimals (1234.5 -> "1.234,50").
 */
object MoneyFormat {

    /**
     * Built once and reused, but each call makes its own DecimalFormat, so no formatter object is
     * shared between callers or threads.
     */
    private val symbols = DecimalFormatSymbols(Locale("tr", "TR"))

    /** Rounded half up on the decimal value as written (2.345 -> "2,35"), not on its binary form. */
    private fun format(pattern: String, value: Number): String {
        val formatter = DecimalFormat(pattern, symbols)
        // The default HALF_EVEN would turn 2.345 into "2,34".
        formatter.roundingMode = RoundingMode.HALF_UP
        // A NaN or infinite value fails here: BigDecimal cannot parse "NaN" or "Infinity" and
        // throws NumberFormatException.
        return formatter.format(BigDecimal(value.toString()))
    }

    /** Grouped, with up to two decimals: 1500.0 -> "1.500", 12.5 -> "12,5". */
    @JvmStatic
    fun formatNumber(value: Number): String = format("#,##0.##", value)

    /** Grouped, always two decimals: 12.5 -> "12,50"; null counts as 0. */
    @JvmStatic
    fun formatDecimal(value: Number?): String = format("#,##0.00", value ?: 0.0)

    /**
     * The value goes through Float.toString, so 1.005f is read as "1.005" and rounds to "1,01",
     * not "1,00" as its widened double would.
     */
    @JvmStatic
    fun formatFloat(value: Float): String = format("#,##0.00", value)

    /**
     * 1234567 -> "1.234.567".
     */
    @JvmStatic
    fun formatInt(value: Int): String = format("#,##0", value)

    /** Odds: two decimals, no grouping: 2.345 -> "2,35". */
    @JvmStatic
    fun formatTwoDecimals(value: Double): String = format("0.00", value)

    /**
     * Null counts as 0, giving "0,00".
     */
    @JvmStatic
    fun formattedRatio(value: Double?): String = formatTwoDecimals(value ?: 0.0)

    /** The amount followed by its unit, e.g. "1.500 TL"; null counts as 0. */
    @JvmStatic
    fun formatWithUnit(value: Double?, unit: String?): String = "${formatNumber(value ?: 0.0)} $unit"

    @JvmStatic
    fun formatFloatWithUnit(value: Float, unit: String?): String = "${formatFloat(value)} $unit"

    /**
     * 1500.0 -> "1.500 TL"; null -> "0 TL".
     */
    @JvmStatic
    fun formatLira(value: Double?): String = formatWithUnit(value, "TL")
}

fun Double.formatNumber(): String = MoneyFormat.formatNumber(this)

fun Double.formatTwoDecimals(): String = MoneyFormat.formatTwoDecimals(this)

fun Double.formatOdd(): String = MoneyFormat.formatTwoDecimals(this)

fun Double.toTotalOddText(): String = MoneyFormat.formatTwoDecimals(this)

/** The amount in lira, or null when there is none. */
fun Double?.toCurrency(): String? = this?.let { MoneyFormat.formatLira(it) }
