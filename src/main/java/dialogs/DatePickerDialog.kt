/*
 * Shows a date picker dialog for one selection. showDialog stores the lifecycle, title, start
 * date, mode and callbacks, then shows the dialog. onCreate inflates the layout and sets up the
 * picker, whose listener keeps the selected date, its text and its validity in fields. Apply
 * passes the stored text and date to the callback when valid, and Cancel just dismisses. A static
 * showing flag makes showDialog do nothing while any instance is marked as showing.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import app.databinding.DatePickerBinding
import com.belvavik.android.BelvavikApp
import datepicker.DatePickerListener
import res.R
import java.util.Date

class DatePickerDialog() : BaseDialog(BelvavikApp.currentActivity, R.style.ALeftTransitionDialogStyle) {

    /**
     * These lateinit fields are filled by showDialog; onCreate reads lifecycle, title and
     * defaultDate, so showDialog has to be called before the dialog is shown.
     */
    private lateinit var binding: DatePickerBinding
    private lateinit var lifecycle: Lifecycle
    private lateinit var title: String
    private var mode: Int = 0
    private lateinit var defaultDate: Date
    /**
     * setMinDate and setMaxDate must run before showDialog, because setupDatePicker reads these
     * values when onCreate runs.
     */
    private var minDate: Date? = null
    private var maxDate: Date? = null
    /**
     * Stays empty until the picker reports text, and in that case Apply sends an empty string.
     */
    private var selectedDateText: String = ""
    /**
     * Starts true, so Apply works until the picker reports an invalid state.
     */
    private var applyEnabled: Boolean = true
    private var onApplyListener: ((String, Date) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    companion object {
        private var showing: Boolean = false
    }

    fun showDialog(
        lifecycle: Lifecycle,
        title: String,
        defaultDate: Date = BelvavikApp.currentDate,
        mode: Int = 0,
        onDismiss: (() -> Unit)? = null,
        onClickApply: (String, Date) -> Unit
    ) {
        if (!showing) {
            showing = true
            this.lifecycle = lifecycle
            this.title = title
            this.defaultDate = defaultDate
            this.mode = mode
            onApplyListener = onClickApply
            onDismissListener = onDismiss
            show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The dismiss listener runs on every close; Apply clears it first, so only Cancel or other
        // dismissals notify it.
        onDismissListener?.invoke()
        showing = false
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DatePickerBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setupDatePicker()
        binding.titleText.text = title
        binding.firstButton.setOnClickListener { onApplyClick(it) }
        binding.secondButton.setOnClickListener { onCancelClick(it) }
    }

    fun setupDatePicker() {
        val view = binding.datePicker
        view.setListener(object : DatePickerListener {
            override fun onDateSelected(date: Date) {
                // The picker's selection overwrites defaultDate, so Apply sends the last date the
                // picker reported, or the start date if none was reported.
                defaultDate = date
            }

            override fun onValidityChanged(valid: Boolean) {
                applyEnabled = valid
            }

            override fun onDateTextChanged(date: String) {
                selectedDateText = date
            }
        })
        view.setup(lifecycle, defaultDate, mode, minDate, maxDate)
    }

    fun setMaxDate(date: Date) { maxDate = date }
    fun setMinDate(date: Date) { minDate = date }

    private fun onApplyClick(view: View) {
        if (applyEnabled) {
            // Cleared so the following dismiss does not also report a cancel after the apply
            // callback.
            onDismissListener = null
            onApplyListener?.invoke(selectedDateText, defaultDate)
            dismiss()
        }
    }

    private fun onCancelClick(view: View) = dismiss()
}
