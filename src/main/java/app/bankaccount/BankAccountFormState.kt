/*
 * Tracks whether the name and IBAN inputs are both valid and exposes the result as a bindable
 * flag. Each watcher callback stores its own field's validity and then recomputes submittable.
 */
package app.bankaccount

import android.text.TextWatcher
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.support.IbanFormatWatcher
import app.support.NonEmptyTextWatcher

class BankAccountFormState : BaseObservable() {
    private var ibanValid = false
    private var nameValid = false

    val nameWatcher: TextWatcher = NonEmptyTextWatcher { _, isValid ->
        onNameChecked(isValid)
    }

    val ibanWatcher: TextWatcher = IbanFormatWatcher { _, isValid ->
        onIbanChecked(isValid)
    }

    /**
     * Stays null until the first watcher reports. It becomes true only after the latest result
     * from both watchers is valid.
     */
    @get:Bindable
    var submittable: Boolean? = null
        set(value) {
            field = value
            // binding property id of submittable
            notifyPropertyChanged(32)
        }

    private fun onIbanChecked(isValid: Boolean) {
        ibanValid = isValid
        updateSubmittable()
    }

    private fun onNameChecked(isValid: Boolean) {
        nameValid = isValid
        updateSubmittable()
    }

    private fun updateSubmittable() {
        submittable = ibanValid && nameValid
    }
}
