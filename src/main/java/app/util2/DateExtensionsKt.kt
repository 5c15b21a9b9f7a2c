package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Extension functions for Date formatting and manipulation
 */

/**
 * Converts a timestamp to a formatted date string with the specified pattern
 * @param pattern The format pattern
 * @return The formatted date string or "-" if the timestamp is not positive
 */
fun Long.formatTimestamp(pattern: String): String {
    return if (this > 0) {
        // The Turkish locale fixes month and day names regardless of device language; zero and
        // negative timestamps give "-".
        SimpleDateFormat(pattern, Locale("tr", "TR")).format(this)
    } else {
        "-"
    }
}

/**
 * Formats a timestamp with [DateUtils.formatRelativeDate]
 * @param format The date format to use
 */
fun Long.formatEventDate(format: String): String {
    return DateUtils.formatRelativeDate(Date(this), format)
}

/**
 * Returns the default value if the Long is null
 * @param default The value to return if this is null
 * @return This value if not null, otherwise the default value
 */
fun Long?.orDefault(default: Long = 0L): Long {
    return this ?: default
}

/**
 * Checks the timestamp with [DateUtils.isTomorrow]
 * @return false for null
 */
fun Long?.isFuture(): Boolean {
    if (this == null) {
        return false
    }

    // Despite the name, this is true only when the timestamp falls on the day DateUtils.isTomorrow
    // accepts, not for any later time.
    val date = Date(this)
    return DateUtils.isTomorrow(date)
}

/**
 * Checks the timestamp with [DateUtils.isYesterday]
 * @return false for null
 */
fun Long?.isPast(): Boolean {
    if (this == null) {
        return false
    }

    // Despite the name, this is true only for the day DateUtils.isYesterday accepts, not for any
    // earlier time.
    val date = Date(this)
    return DateUtils.isYesterday(date)
}

/**
 * Checks if a timestamp represents today's date (ignoring time)
 * @return true if the date is today, false otherwise
 */
fun Long?.isToday(): Boolean {
    if (this == null) return false

    val dateToCheck = Date(this)
    val today = Date()
    // Both dates are read in the device default time zone, so "today" follows local midnight.
    val calendar = Calendar.getInstance()

    calendar.time = today
    val todayYear = calendar.get(Calendar.YEAR)
    val todayDay = calendar.get(Calendar.DAY_OF_MONTH)
    val todayMonth = calendar.get(Calendar.MONTH)
    // The today fields are captured before the calendar is reused for the checked date.
    calendar.time = dateToCheck

    return todayYear == calendar.get(Calendar.YEAR) &&
            todayDay == calendar.get(Calendar.DAY_OF_MONTH) &&
            todayMonth == calendar.get(Calendar.MONTH)
}
