/*
 * Compares CalendarUtil.toEpochMillis with a GregorianCalendar built from the same fields in the
 * default time zone, whose millisecond field is zero.
 */
package app.time

import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** Epoch millis from calendar fields: months count from 1, and no millisecond of the current instant leaks in. */
class CalendarUtilTest {
    @Test
    fun monthsCountFromOneAndMillisAreZero() {
        val millis = CalendarUtil.toEpochMillis(2024, 3, 1, 12, 30, 15)
        assertEquals(GregorianCalendar(2024, Calendar.MARCH, 1, 12, 30, 15).timeInMillis, millis)
        assertEquals(0L, millis % 1000)
    }
}
