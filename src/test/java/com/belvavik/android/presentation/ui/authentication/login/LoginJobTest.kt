package com.belvavik.android.presentation.ui.authentication.login

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The member login through the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest : StandInJobTest() {
    @Test
    fun theSeedMemberLogsInAndTheScreenReturnsItsResult() {
        // These are the seed member's username and password, and that member's full name is
        // checked below.
        val screen = submit("12345678901", "Sifre123")
        assertTrue(screen.isFinishing)
        assertTrue(BelvavikApp.isLoggedIn())
        assertEquals("Deniz Yılmaz", BelvavikApp.member?.userInfo?.fullName)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent carries the login-success marker under RESULT_BUNDLE_KEY.
        assertEquals("RESULT_BUNDLE_LOGIN_SUCCESS", shadowOf(screen).resultIntent.getStringExtra("RESULT_BUNDLE_KEY"))
    }

    @Test
    fun refusedOrInvalidInputShowsTheMessageAndStaysLoggedOut() {
        // The first case is refused by the server's answer. The empty-field cases expect the
        // messages from the app's string resources.
        assertEquals("Kullanıcı adı veya şifre hatalı.", messageAfter("12345678901", "Yanlis123"))
        assertEquals(app.getString(R.string.register_identity_number_error), messageAfter("", "Sifre123"))
        assertEquals(app.getString(R.string.register_password_error), messageAfter("12345678901", ""))
    }

    private fun messageAfter(username: String, password: String): String {
        val screen = submit(username, password)
        assertFalse(screen.isFinishing)
        assertFalse(BelvavikApp.isLoggedIn())
        // Throws instead of returning null, so a case that shows nothing fails with a stated
        // reason.
        return shownMessage()?.text?.toString() ?: throw AssertionError("no message shown")
    }

    /** The message of the dialog on screen (the progress dialog has none). */
    private fun shownMessage(): TextView? =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.findViewById(android.R.id.message)

    /** Types into the screen's fields, clicks login and lets the server answer until the screen finishes or a message shows. */
    private fun submit(username: String, password: String): LoginActivity {
        // Reset first, so a dialog left over from an earlier case in the same test cannot be read
        // as this case's message.
        ShadowDialog.reset()
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.binding.emailInput.setText(username)
        screen.binding.passwordInput.setText(password)
        screen.binding.submitButton.performClick()
        // At most 40 rounds, each giving the main looper 250 ms and sleeping 250 ms for the
        // server's thread, about 10 s of each. If the screen neither finishes nor shows a message
        // in time, it is returned anyway and the callers' assertions fail.
        repeat(40) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            if (screen.isFinishing || shownMessage() != null) return screen
            Thread.sleep(250)
        }
        return screen
    }
}
