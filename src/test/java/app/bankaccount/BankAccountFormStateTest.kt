/*
 * Robolectric test of the add-IBAN form. Real EditTexts drive its two watchers, and a callback
 * records the binding ids it raises. The IBAN is typed one character at a time, so the check runs
 * after every keystroke.
 */
package app.bankaccount

import android.widget.EditText
import androidx.databinding.Observable
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BankAccountFormStateTest {

    /** Add-an-IBAN form: submit opens only while the IBAN is complete and the name is given. */
    @Test
    fun submitNeedsACompleteIbanAndAName() {
        val form = BankAccountFormState()
        val changes = mutableListOf<Int>()
        form.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                changes += propertyId
            }
        })
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val iban = EditText(context).apply { addTextChangedListener(form.ibanWatcher) }
        val name = EditText(context).apply { addTextChangedListener(form.nameWatcher) }
        // Null before either watcher has run: no verdict yet, which is different from false.
        assertNull(form.submittable)

        // A name alone is not enough, so the first verdict is false.
        name.setText("Deniz Yılmaz")
        assertEquals(false, form.submittable)
        "33000610051978645784132".forEach { iban.append(it.toString()) }
        assertEquals(false, form.submittable)
        // The 24th digit completes the IBAN body, and submit opens only now.
        iban.append("6")
        assertEquals(true, form.submittable)

        // Deleting the last digit brings it back to 23, and submit closes again.
        iban.text.delete(iban.length() - 1, iban.length())
        assertEquals(false, form.submittable)
        // Each check tells the binding (property 32, "submittable") to refresh.
        assertEquals(setOf(32), changes.toSet())
    }
}
