/*
 * Checks small helpers for dates, amounts, missing values and text clean-up, each called directly
 * with fixed or now-relative values. The date tests build their inputs from Date() at run time, so
 * relative names and expiry windows are measured from the moment the test runs.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HelperRulesTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000

    @Test
    fun daysAreNamedRelativeToToday() {
        val now = Date()
        assertEquals("Bugün", DateUtils.formatRelativeDate(now, "dd.MM.yyyy"))
        // Exactly one day before or after now is named as yesterday or tomorrow, as the test name
        // says, rather than printed with the pattern.
        assertEquals("Dün", DateUtils.formatRelativeDate(Date(now.time - day), "dd.MM.yyyy"))
        assertEquals("Yarın", DateUtils.formatRelativeDate(Date(now.time + day), "dd.MM.yyyy"))
        val old = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5) }.time
        // A date far from today prints with the pattern given.
        assertEquals("05.03.2024", DateUtils.formatRelativeDate(old, "dd.MM.yyyy"))
        assertTrue((now.time + day).isTomorrow())
        assertFalse((now.time + 2 * day).isTomorrow())
        // A zero timestamp prints as a dash instead of a date.
        assertEquals("-", 0L.formatTimestamp("dd.MM.yyyy"))
    }

    @Test
    fun expiryWindowsCountFromTheStoredTime() {
        val now = Date()
        // A 12-hour window is 43,200,000 ms: a time stored 13 hours ago has expired, one stored 11
        // hours ago has not.
        assertTrue(DateUtils.isExpired(Date(now.time - 13 * 60 * 60 * 1000L), 12 * 60 * 60 * 1000L))
        assertFalse(DateUtils.isExpired(Date(now.time - 11 * 60 * 60 * 1000L), 12 * 60 * 60 * 1000L))
        // One minute is 60,000 ms: 30 seconds ago is within it, 90 seconds ago is not, and a null
        // date gives false.
        assertTrue(DateUtils.isWithinMinutes(Date(now.time - 30_000), 1))
        assertFalse(DateUtils.isWithinMinutes(Date(now.time - 90_000), 1))
        assertFalse(DateUtils.isWithinMinutes(null, 1))
    }

    @Test
    fun truncatingKeepsTheHour() {
        val date = Calendar.getInstance().apply { set(2025, Calendar.JUNE, 1, 14, 37, 12) }.time
        // 14:37:12 truncates to 14:00:00, so minutes and seconds are cleared while the hour stays.
        val cut = Calendar.getInstance().apply { time = date.truncateToHour() }
        assertEquals(14, cut.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, cut.get(Calendar.MINUTE))
        assertEquals(0, cut.get(Calendar.SECOND))
    }

    @Test
    fun amountsAreRoundedToTwoDecimalsHalfUp() {
        assertEquals(2.35, 2.345.roundDecimals(), 0.0)
        // 1.005 is stored as a double slightly below 1.005, yet scaled still gives 1.01, and a
        // null amount scales to 0.
        assertEquals(1.01, scaled(1.005), 0.0)
        assertEquals(0.0, scaleAmount(null), 0.0)
        // The product takes mixed Int and Double values: 2 × 3.5 = 7.
        assertEquals(7.0, listOf(2, 3.5).product(), 0.0)
    }

    @Test
    fun missingValuesFallBackToTheirDefaults() {
        assertEquals("-", "".orDash())
        assertEquals("Bilinmeyen bir hata oluştu.", (null as String?).errorText())
        // A string that is not a whole number gives 0, and null with a default gives that default.
        assertEquals(0, "12a".toIntOrZero())
        assertEquals(1, (null as String?).toIntOrDefault(1))
        // A negative index falls back to 0, a one-item list has no second item, and nullIf gives
        // null when the value equals its argument.
        assertEquals(0, (-1).validIndexOrDefault())
        assertNull(listOf(1).secondItemOrNull())
        assertNull(5.nullIf(5))
        // Row 2 counts as an alternate row, while a missing row number does not.
        assertTrue(isAlternateRow(2))
        assertFalse(isAlternateRow(null))
    }

    @Test
    fun textsAreCleanedForDisplay() {
        // Spaces are trimmed and collapsed, and each word keeps its first letter capital with the
        // rest lowered, the dotted İ included.
        assertEquals("İstanbul Koşusu", "  İSTANBUL   KOŞUSU ".formatName())
        // The leading 0, the brackets and the spaces go, leaving ten digits.
        assertEquals("5321234567", "0 (532) 123 45 67".normalizePhone())
        // Trimmed, then given the https scheme it lacked.
        assertEquals("https://tv.example/live", " tv.example/live ".normalizeUrl())
        assertEquals("a b", " a \n b ".sanitize())
        assertNull("   ".trimOrNull())
        // A zero ratio shows as a dash.
        assertEquals("-", "0,00".toDisplayRatio())
    }
}
