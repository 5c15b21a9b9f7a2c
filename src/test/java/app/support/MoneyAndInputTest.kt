/*
 * Checks the text watchers and money formatters under Robolectric, so real EditText fields fire
 * their listeners as they would on a device. Each input test attaches a watcher, types or sets
 * text, and asserts the flag the watcher's callback reports or the text left in the field. The
 * formatting test calls MoneyFormat and toCurrency directly with fixed values, which pins down the
 * separators, decimals, units and rounding the app shows.
 */
package app.support

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoneyAndInputTest {

    @Test
    fun typingAnIbanGroupsItAndReportsItCompleteAtTwentyFourDigits() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        var complete = false
        // The callback's second argument is the completeness flag, and the test keeps only the
        // last value reported.
        field.addTextChangedListener(IbanFormatWatcher { _, isValid -> complete = isValid })
        val digits = "330006100519786457841326"
        // Every digit but the last is appended one at a time, so the watcher runs once per
        // keystroke as in typing, and after 23 digits the number must still count as incomplete.
        digits.dropLast(1).forEach { field.append(it.toString()) }
        assertFalse(complete)
        field.append(digits.last().toString())
        assertTrue(complete)
        assertEquals(digits, field.text.toString().replace(" ", ""))
        // 30 characters are the 24 digits plus 6 spaces the watcher inserts, and the line above
        // shows that stripping those spaces gives back exactly the digits typed.
        assertEquals(30, field.text.length)
    }

    @Test
    fun ibanFieldDropsTheCountryLetters() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.addTextChangedListener(IbanFormatWatcher { _, _ -> })
        "TR33".forEach { field.append(it.toString()) }
        // Of the four characters typed, the two letters are removed and only the digits stay in
        // the field.
        assertEquals("33", field.text.toString())
    }

    @Test
    fun amountsUseTurkishGroupingAndRoundHalfUp() {
        assertEquals("1.234,5", MoneyFormat.formatNumber(1234.5))
        assertEquals("1.500", MoneyFormat.formatNumber(1500.0))
        assertEquals("12,50", MoneyFormat.formatDecimal(12.5))
        assertEquals("0,00", MoneyFormat.formatDecimal(null))
        // 2.345 gives 2,35, so the third decimal rounds half up, and null amounts print as zero
        // with their unit or decimals rather than failing.
        assertEquals("2,35", MoneyFormat.formatTwoDecimals(2.345))
        assertEquals("1.234.567", MoneyFormat.formatInt(1234567))
        assertEquals("2,50 HP", MoneyFormat.formatFloatWithUnit(2.5f, "HP"))
        assertEquals("0 TL", MoneyFormat.formatLira(null))
        assertEquals(null, (null as Double?).toCurrency())
    }

    @Test
    fun numberFieldsAcceptOnlyAPositiveAmountAndNameFieldsAnyText() {
        val results = mutableListOf<Boolean>()
        val number = NumberInputWatcher { _, ok -> results += ok }
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.addTextChangedListener(number)
        field.setText("0")
        field.setText("25")
        field.setText("")
        // Each setText fires the watcher once: "0" fails because it is not positive, "25" passes,
        // and the empty text fails.
        assertEquals(listOf(false, true, false), results)

        var named = false
        EditText(ApplicationProvider.getApplicationContext()).apply {
            addTextChangedListener(NonEmptyTextWatcher { _, ok -> named = ok })
            // A single space still counts as text, so this watcher does not trim before checking.
            setText(" ")
        }
        assertTrue(named)
    }
}
