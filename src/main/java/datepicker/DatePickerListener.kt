/*
 * The date object and its text come through separate callbacks, so a listener can use either or
 * both.
 */
package datepicker

import java.util.Date

/**
 * What the date picker view reports: the picked date, its text, and whether the wheels are at
 * rest (a pick is valid only then).
 */
interface DatePickerListener {
    fun onDateSelected(date: Date)

    fun onValidityChanged(valid: Boolean)

    fun onDateTextChanged(date: String)
}
