/*
 * Works out the latest allowed date from the app's current date and hands it, with the caller's
 * callbacks, to a new DatePickerDialog.
 */
package dialogs

import androidx.lifecycle.Lifecycle
import com.belvavik.android.BelvavikApp
import java.util.Calendar
import java.util.Date

/**
 * Opens the date picker for a birth date: it starts on [date] and allows no day later than
 * [yearCount] years before today, so only members at least that old can be chosen.
 */
class DatePickerHelper {
    fun show(
        lifecycle: Lifecycle,
        title: String,
        date: Date,
        yearCount: Int,
        onDismiss: (() -> Unit)? = null,
        onDateSelected: (String, Date) -> Unit
    ) {
        // With yearCount 18, the current day and month are kept and the year goes back 18;
        // Calendar moves 29 February to 28 February when the target year has no leap day.
        val latest = Calendar.getInstance().apply {
            time = BelvavikApp.currentDate
            add(Calendar.YEAR, -yearCount)
        }.time
        // A new dialog is made on every call, and the max date is set before showDialog so the
        // limit is in place when the dialog opens.
        DatePickerDialog().apply {
            setMaxDate(latest)
            showDialog(lifecycle, title, defaultDate = date, onDismiss = onDismiss, onClickApply = onDateSelected)
        }
    }
}
