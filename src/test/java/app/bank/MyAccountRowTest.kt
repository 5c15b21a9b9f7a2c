/*
 * Robolectric test of a saved bank account row. Real EditTexts feed the row's text watchers, and a
 * property-changed callback records which binding ids it raises. Entering edit mode exposes the id
 * and the IBAN without its TR prefix, and the save flag follows both fields.
 */
package app.bank

import android.widget.EditText
import androidx.databinding.Observable
import androidx.test.core.app.ApplicationProvider
import com.belvavik.android.data.dto.finance.BankAccountDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAccountRowTest {

    /** Editing a saved account in place: save needs both fields, and the IBAN goes out without its TR. */
    @Test
    fun editingARowKeepsSaveToCompleteFields() {
        val row = FormViewModel(BankAccountDto(id = 7, iban = "TR330006100519786457841326", name = "Maaş", isDefault = true))
        val changes = mutableListOf<Int>()
        row.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                changes += propertyId
            }
        })
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val name = EditText(context).apply { addTextChangedListener(row.emailFilter) }
        val iban = EditText(context).apply { addTextChangedListener(row.passwordFilter) }

        row.setEditing(true)
        assertTrue(row.isContactDetailsVisible)
        assertEquals(7, row.selectedValue())
        // The 26-character IBAN loses its two-letter prefix, leaving 24 characters.
        assertEquals("330006100519786457841326", row.number())

        // A name of only spaces counts as empty, so save stays disabled.
        name.setText("  ")
        assertFalse(row.isSubmitEnabled)
        name.setText("Kira")
        iban.setText("TR120001000000000000000001")
        assertTrue(row.isSubmitEnabled)
        assertEquals("Kira", row.name())
        assertEquals("120001000000000000000001", row.number())

        // Unchecking remember clears the default flag that the account was created with.
        row.setRememberChecked(false)
        assertFalse(row.isDefault())
        // Editing (12), the save button (32) and the default flag (10) each tell the row to redraw.
        assertEquals(setOf(12, 32, 10), changes.toSet())
    }
}
