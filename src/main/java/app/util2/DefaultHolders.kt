/*
 * Each holder method calls the matching extension on its argument, so null handling is the same as
 * there.
 */
package app.util2

/**
 * The null-default rules of Defaults.kt under the holder names some callers use.
 */

object BooleanUtils {
    fun isTrue(value: Boolean?): Boolean = value.isTrue()

    fun orFalse(value: Boolean?): Boolean = value.orFalse()
}

object NumberUtils {
    fun floatOrDefault(value: Float?): Float = value.floatOrDefault()
}

object DoubleUtils {
    fun decimalOrDefault(value: Double?): Double = value.decimalOrDefault()
}

object DimensKt {
    fun doubleOrDefault(value: Double?): Double = value.doubleOrDefault()
}

object IntDefaultsKt {
    fun orDefault(value: Int?): Int = value.orDefault()

    /**
     * Forwards to the Int extension hasValue.
     */
    fun hasValue(value: Int): Boolean = value.hasValue()
}

/** The first value when the condition holds, otherwise the one given to [resolve]. */
class UpdateMessageResolver(private val onCondition: Boolean, private val value: Any?) {
    /**
     * When onCondition holds, a null value gives null rather than otherwise; when it doesn't,
     * otherwise is returned unchanged.
     */
    fun resolve(otherwise: String?): String? = if (onCondition) value?.toString() else otherwise
}
