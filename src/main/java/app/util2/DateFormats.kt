/*
 * Extension and top-level forms over DateUtils that differ in receiver, default pattern and null
 * handling.
 */
package app.util2

import java.util.Date

/**
 * Extension forms of the [DateUtils] rules, as the screens call them.
 */

/** The date in [pattern]; by default in the service's form, e.g. "2025-03-05". */
fun Date.formatDate(pattern: String = "yyyy-MM-dd"): String = DateUtils.formatDate(this, pattern)

/**
 * Same as formatDate but with no default pattern.
 */
fun Date.format(pattern: String): String = DateUtils.formatDate(this, pattern)

/** The date in [pattern], or an empty string for null. */
fun Date?.formatTo(pattern: String): String = this?.let { DateUtils.formatDate(it, pattern) }.orEmpty()

/** A timestamp in [pattern], or null for a null timestamp. */
fun Long?.toDateString(pattern: String): String? = this?.let { DateUtils.formatDate(Date(it), pattern) }

/**
 * Forwards to the Long extension formatTimestamp.
 */
fun formatTimestamp(timestamp: Long, pattern: String): String = timestamp.formatTimestamp(pattern)

/** A timestamp in [pattern], or null for a null timestamp. */
fun formatTimestamp(timestamp: Long?, pattern: String): String? = timestamp?.formatTimestamp(pattern)

/**
 * Returns a new Date; the receiver is unchanged.
 */
fun Date.truncateToHour(): Date = DateUtils.truncateToHour(this)

/**
 * Null is never tomorrow; otherwise the Long is read as epoch milliseconds.
 */
fun Long?.isTomorrow(): Boolean = this != null && DateUtils.isTomorrow(Date(this))

/**
 * Forwards to the Long extension isToday.
 */
fun isToday(timestamp: Long): Boolean = timestamp.isToday()

/** True once more than [intervalMillis] has passed since [since]. */
fun isIntervalPassed(since: Date, intervalMillis: Long): Boolean = DateUtils.isExpired(since, intervalMillis)
