/*
 * Shows dialogs through DialogHelper and MessageDialog on a bare AppCompat activity under
 * Robolectric, then clicks their buttons to check which callback each button runs. Every click is
 * followed by idling the main looper so that any posted callback runs before the assertion, and
 * latest() reads the most recent dialog from ShadowDialog.
 */
package app.support

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog.base.CancelCallback
import dialogs.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {

    /**
     * The AppCompat theme has to be set before setup runs onCreate, because AppCompat dialogs need
     * an AppCompat theme.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun latest(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aQuestionRunsItsActionOnlyOnTheConfirmingButton() {
        val activity = activity()
        var confirmed = 0
        DialogHelper.showAlertWithDefaults(activity, "Kupon", "Kuponunuz silinsin mi?", "Sil", "Vazgeç", action = { confirmed++ })
        val dialog = latest()
        assertEquals("Kuponunuz silinsin mi?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The negative button leaves the counter at 0, so the action does not run on cancel.
        assertEquals(0, confirmed)

        // A null title is accepted.
        DialogHelper.showAlertWithDefaults(activity, null, "Tekrar?", "Sil", "Vazgeç", action = { confirmed++ })
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
    }

    @Test
    fun aNoticeReportsItsDismissAndAFinishingScreenShowsNothing() {
        val activity = activity()
        var dismissed = false
        // The trailing lambda is the dismiss callback, and it runs when the positive button closes
        // the notice.
        DialogHelper.showWithDefaults(activity, message = "Bilgileriniz güncellendi.") { dismissed = true }
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(dismissed)

        // The identity check on the last line shows that no new dialog was created after finish().
        val before = ShadowDialog.getLatestDialog()
        activity.finish()
        DialogHelper.showDialog(activity, message = "görünmemeli")
        assertTrue(before === ShadowDialog.getLatestDialog())
    }

    @Test
    fun aBuiltMessageCallsItsCancelCallbackFromTheSecondButton() {
        val activity = activity()
        var cancelled = false
        var acted = false
        val dialog = MessageDialog(activity)
            .setMessage("Hesap silinsin mi?")
            .setPositiveButton("Sil")
            .setNegativeButton("Vazgeç")
            .setAction { acted = true }
            .setCancelCallback(CancelCallback { cancelled = true })
        // showExisting shows a dialog that was built outside DialogHelper.
        DialogHelper.helper.showExisting(activity, dialog)
        latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(cancelled)
        // The second button runs only the cancel callback and never the positive action.
        assertFalse(acted)
    }
}
