/*
 * Builds a new Calendar or SimpleDateFormat on each call, so no formatter is shared between
 * threads. Every check uses the device's default time zone, and only formatting uses the Turkish
 * locale.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date rules shared by the screens: day checks against the device clock, formatting in the Turkish
 * locale, and the expiry windows the app keeps in preferences.
 */
object DateUtils {

    private val turkish = Locale("tr", "TR")

    /**
     * The locale sets the month and day names in patterns such as MMMM and EEEE.
     */
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, turkish).format(date)

    /** Day and time, e.g. "05.03.2025 14:30". */
    fun formatDateTime(date: Date): String = formatDate(date, "dd.MM.yyyy HH:mm")

    /** "Bugün", "Dün" or "Yarın" for those days, otherwise the date in [format]. */
    fun formatRelativeDate(date: Date, format: String): String = when {
        // At most one of the three day checks can match, so their order doesn't change the result.
        isToday(date) -> "Bugün"
        isYesterday(date) -> "Dün"
        isTomorrow(date) -> "Yarın"
        else -> formatDate(date, format)
    }

    fun isToday(date: Date): Boolean = isSameDay(date, 0)

    fun isYesterday(date: Date): Boolean = isSameDay(date, -1)

    fun isTomorrow(date: Date): Boolean = isSameDay(date, 1)

    /** True once more than [durationMillis] has passed since [date]. */
    fun isExpired(date: Date, durationMillis: Long): Boolean = Date().time - date.time > durationMillis

    /** True when [date] lies less than [minutes] minutes in the past; false for null. */
    fun isWithinMinutes(date: Date?, minutes: Int): Boolean {
        if (date == null) return false
        // A future date also counts as within the window, since the difference is negative; 5
        // minutes is 300,000 ms.
        return Date().time - date.time < minutes * 60_000L
    }

    /** The same moment with minutes, seconds and milliseconds set to zero. */
    fun truncateToHour(date: Date): Date {
        // The calendar is in the default time zone, so the local hour is kept.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    private fun isSameDay(date: Date, dayOffset: Int): Boolean {
        val day = Calendar.getInstance()
        // Shifting first makes the year rollover work: on 31 December, offset 1 gives 1 January of
        // the next year, and the year check stops 1 January of this year from matching.
        day.add(Calendar.DAY_OF_YEAR, dayOffset)
        val other = Calendar.getInstance()
        other.time = date
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }
}
