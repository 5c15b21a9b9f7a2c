package app.util2

/** The value, or a default when it is null. */
fun String?.orDefault(default: String = ""): String = this ?: default

fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default

/** The text, or the fallback when it is null. */
fun String?.valueOrFallback(fallback: String = ""): String = this ?: fallback

fun nullToEmpty(value: String?): String = value ?: ""

fun valueOrDefault(value: Double?): Double = value ?: 0.0

fun booleanOrDefault(value: Boolean?): Boolean = value ?: false
