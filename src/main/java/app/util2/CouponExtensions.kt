package app.util2

import java.math.BigDecimal

/** A missing amount counts as zero. */
fun BigDecimal?.decimalOrDefault(): BigDecimal = this ?: BigDecimal.ZERO

/** The text with its format escapes applied (as String.format with no arguments); null gives "". */
fun String?.format(): String = String.format(this.orEmpty())
