package com.belvavik.android.presentation.ui.authentication

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonPairBinding
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.authentication.changepassword.ChangePasswordActivity
import com.belvavik.android.presentation.ui.authentication.forgotpassword.ForgotPasswordActivity
import com.belvavik.android.presentation.ui.authentication.resetpassword.ResetPasswordActivity
import com.belvavik.android.presentation.ui.profile.ProfileMainActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The member's password through the screens against the stand-in server: forgotten, reset from the code, changed. */
@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest : StandInJobTest() {
    /**
     * Read from the seed on every access, so once a screen saves a password this getter returns
     * the server's updated value. The tests expect the first member to be the one whose identity
     * number they type.
     */
    private val member: JsonObject get() = seed.getAsJsonArray("members")[0].asJsonObject

    /**
     * Forgot password as the register screen's already-registered dialog opens it (identity number and birth date
     * filled in): the member's masked contacts come back, e-mail is chosen and the link sent; the link's code opens
     * the reset screen, which sets the new password.
     */
    @Test
    fun aForgottenPasswordIsResetWithTheCodeSent() {
        // With the identity number and birth date already in the extras, sendLinkByEmail can click
        // submit straight away without typing anything.
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java,
            Intent(app, ForgotPasswordActivity::class.java).putExtra("tckn", "12345678901").putExtra("birthday", "17/05/1990"))
            .setup().get()
        val code = sendLinkByEmail(forgot)

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java,
            Intent(app, ResetPasswordActivity::class.java).putExtra("code", code)).setup().get()
        reset.binding.textInputEmailField.setText("12345678901")
        reset.binding.textInputPasswordField.setText("Yeni12345")
        reset.binding.textInputRepeatPasswordField.setText("Yeni12345")
        // Clearing the recorded dialogs before the click means the dialog read afterwards can only
        // come from this click, not from the forgot-password step.
        ShadowDialog.reset()
        reset.binding.loginButton.performClick()
        val done = settleDialog()
        assertEquals(app.getString(com.belvavik.android.R.string.resetSuccessMessage), message(done))
        // Confirming the success dialog is what finishes the screen. The looper is idled so that
        // work runs before isFinishing is read.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(reset.isFinishing)
        // The stored password must equal the value typed into both password fields, not the
        // identity number typed into the first field.
        assertEquals("Yeni12345", member.get("password").asString)
    }

    /** Change password from the profile menu: the current password and the new one twice; the server keeps the new one. */
    @Test
    fun aLoggedInMemberChangesThePassword() {
        logInThroughLoginScreen()
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        // settingsItemTen starts the change-password screen. The intent that next returns is then
        // used to build that screen.
        profile.binding.settingsItemTen.performClick()
        val intent = next(ChangePasswordActivity::class.java)
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        // In order, the fields take the current password, the new password and its repeat. The
        // field names are the binding's own.
        screen.binding.nameField.setText("Sifre123")
        screen.binding.emailField.setText("Yeni12345")
        screen.binding.phoneField.setText("Yeni12345")
        ShadowDialog.reset()
        screen.binding.saveButton.performClick()
        assertEquals("Şifreniz değiştirildi.", message(settleDialog()))
        assertEquals("Yeni12345", member.get("password").asString)
    }

    /** Logs in through the login screen, as the member does (it fills the app's member from the server). */
    /** Opened from the login screen, the identity number and the birth date typed in: the link goes out for that member. */
    @Test
    fun theTypedBirthDateFindsTheMember() {
        // Built without extras, so the screen starts empty. The identity number goes into
        // codeInput and the birth date into emailInput, the bindings this form reads for those
        // values.
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        forgot.binding.codeInput.setText("12345678901")
        forgot.binding.emailInput.setText("17/05/1990")
        // The returned code is dropped. The helper's own assertions (masked address, sent message,
        // non-null code) are the whole check.
        sendLinkByEmail(forgot)
    }

    /** Sends the form, chooses the member's masked e-mail and sends the link: the code the server sent. */
    private fun sendLinkByEmail(forgot: ForgotPasswordActivity): String {
        forgot.binding.submitButton.performClick()
        // The contact choices appear only after the server answers the lookup, so the test waits
        // for codeOptionView to become visible before reading its first child.
        settle { forgot.binding.codeOptionView.visibility == View.VISIBLE }
        // The first child is the data-bound ButtonPairBinding row. getBinding gives null if the
        // child was not bound, and the !! turns that into a failure.
        val options = DataBindingUtil.getBinding<ButtonPairBinding>(forgot.binding.codeOptionView.getChildAt(0))!!
        // Only the start and end of the masked address are checked, so the mask's middle may
        // change without breaking the test.
        assertTrue(options.titleText.text.startsWith("de*") && options.titleText.text.endsWith("om"))
        // leftPanel selects the e-mail option before secondaryButton sends the link, so these two
        // clicks must stay in this order.
        options.leftPanel.performClick()
        ShadowDialog.reset()
        options.secondaryButton.performClick()
        assertEquals("Şifre yenileme bağlantısı gönderildi.", message(settleDialog()))
        val code = server.backend.sentCode("12345678901")
        assertNotNull(code)
        return code!!
    }

    /**
     * Gives null when the dialog has no message view, which makes the equality checks fail instead
     * of throwing.
     */
    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
