/*
 * Maps null to a fixed default for strings, numbers and booleans. The many names are
 * interchangeable, and unless a default is passed they give "", 0, 0L, 0.0, 0f or false. Only
 * orDash and errorText also treat an empty string as missing; every other function passes ""
 * through. Where a top-level function and an extension would compile to the same static method,
 * one of them gets a @JvmName.
 */
package app.util2

/** The value, or a default when it is null. */
fun String?.orDefault(default: String = ""): String = this ?: default

/**
 * Told apart from the other orDefault overloads by receiver type only.
 */
fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default

/** The text, or the fallback when it is null. */
fun String?.valueOrFallback(fallback: String = ""): String = this ?: fallback

fun nullToEmpty(value: String?): String = value ?: ""

fun valueOrDefault(value: Double?): Double = value ?: 0.0

fun booleanOrDefault(value: Boolean?): Boolean = value ?: false

fun Int?.orDefault(default: Int = 0): Int = this ?: default

fun Double?.orDefault(default: Double = 0.0): Double = this ?: default

fun Float?.orDefault(default: Float = 0f): Float = this ?: default

/** Zero when null. */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

/**
 * Without the JvmName this would share the JVM signature orZero(Integer) with the Int? extension
 * above.
 */
@JvmName("orZeroOf")
fun orZero(value: Int?): Int = value ?: 0

fun Boolean?.orFalse(): Boolean = this ?: false

fun orEmpty(value: String?): String = value ?: ""

/** The text, or [default] when it is null. */
@JvmName("orDefaultOf")
fun orDefault(value: String?, default: String): String = value ?: default

/** The text, or an empty string when it is null. */
fun String?.orEmptyText(): String = this ?: ""

fun String?.orDefaultText(): String = this ?: ""

fun String?.orDefaultString(): String = this ?: ""

fun String?.textOrDefault(): String = this ?: ""

/**
 * Renamed on the JVM to stay apart from the textOrDefault extension, which compiles to the same
 * parameters.
 */
@JvmName("textOrDefaultOf")
fun textOrDefault(value: String?): String = value ?: ""

fun String?.textOrEmpty(): String = this ?: ""

fun String?.safeString(): String = this ?: ""

fun String?.stringOrDefault(default: String = ""): String = this ?: default

fun String?.orBlank(): String = this ?: ""

fun String?.orEmptyString(): String = this ?: ""

fun String?.nonNullOrEmpty(): String = this ?: ""

fun String?.toNonNullString(): String = this ?: ""

/**
 * Renamed on the JVM because the top-level nullToEmpty(String?) has the same signature.
 */
@JvmName("nullToEmptyExt")
fun String?.nullToEmpty(): String = this ?: ""

fun String?.valueOrDefault(): String = this ?: ""

/** A dash for a missing or empty text. */
fun String?.orDash(): String = if (this.isNullOrEmpty()) "-" else this

/** The message, or the generic error text when there is none. */
fun String?.errorText(): String = if (this.isNullOrEmpty()) "Bilinmeyen bir hata oluştu." else this

fun Int?.intOrDefault(default: Int = 0): Int = this ?: default

fun Int?.intOrZero(): Int = this ?: 0

fun Int?.orDefaultInt(): Int = this ?: 0

fun Int?.withDefault(): Int = this ?: 0

fun Long?.longOrDefault(): Long = this ?: 0L

fun Long?.orDefaultLong(): Long = this ?: 0L

fun Long?.orZeroLong(): Long = this ?: 0L

fun Double?.doubleOrDefault(default: Double = 0.0): Double = this ?: default

/**
 * Once compiled, this takes the same parameters as the Double? extension doubleOrDefault, hence
 * the distinct JVM name.
 */
@JvmName("doubleOrDefaultOf")
fun doubleOrDefault(value: Double?, default: Double = 0.0): Double = value ?: default

fun Double?.doubleOrZero(): Double = this ?: 0.0

fun Double?.orDefaultDouble(): Double = this ?: 0.0

fun Double?.orZeroDouble(): Double = this ?: 0.0

fun Double?.decimalOrDefault(): Double = this ?: 0.0

fun Double?.orZeroValue(): Double = this ?: 0.0

fun Double?.toAmountOrZero(): Double = this ?: 0.0

fun Float?.floatOrDefault(): Float = this ?: 0f

/**
 * Renamed on the JVM because booleanOrDefault(Boolean?) above takes the same parameter.
 */
@JvmName("booleanOrDefaultExt")
fun Boolean?.booleanOrDefault(): Boolean = this ?: false

fun Boolean?.orDefaultBoolean(): Boolean = this ?: false

/** True only for a non-null true. */
fun Boolean?.isTrue(): Boolean = this == true

/**
 * Same as isTrue: null and false both give false.
 */
fun Boolean?.toBool(): Boolean = this == true

fun Boolean?.toBooleanOrDefault(): Boolean = this ?: false

/** Null when the value equals [unset], e.g. -1 for "nothing chosen". */
fun Int.nullIf(unset: Int): Int? = if (this == unset) null else this

/**
 * Widens a present Int to Long; null gives 0L.
 */
fun Int?.longOrZero(): Long = this?.toLong() ?: 0L
