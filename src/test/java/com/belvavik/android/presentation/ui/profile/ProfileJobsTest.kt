package com.belvavik.android.presentation.ui.profile

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.databinding.DialogBinding
import app.databinding.PinEntryBinding
import app.databinding.SettingsMenuBinding
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.profile.settings.SettingsActivity
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.actions.PhoneNumberActionsDialogFragment
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.update.PhoneNumberUpdateDialogFragment
import com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation.PhoneNumberValidationDialogFragment
import com.belvavik.android.presentation.ui.profile.settings.userinfo.UserInformationActivity
import com.belvavik.android.presentation.views.bottomsheets.composeXmlBottomSheets.ComposeBelvavikPopupBottomSheet
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The profile menu and the member's information against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : StandInJobTest() {
    private val member: JsonObject get() = seed.getAsJsonArray("members")[0].asJsonObject

    /**
     * The profile shows the member; settings → user information shows the member's details from the server, and an
     * edited e-mail is saved to the server.
     */
    @Test
    fun theProfileShowsTheMemberAndSavesEditedInformation() {
        logInThroughLoginScreen()
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        settle { profile.binding.nameText.text.toString() == "Deniz Yılmaz" }
        profile.binding.settingsItemTwelve.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, next(SettingsActivity::class.java)).setup().get()
        val menu = DataBindingUtil.getBinding<SettingsMenuBinding>(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        menu.thirdButton.performClick()
        val info = Robolectric.buildActivity(UserInformationActivity::class.java, next(UserInformationActivity::class.java)).setup().get()
        settle { info.binding.emailInput.text.toString() == "deniz@example.com" }
        info.binding.emailInput.setText("deniz.yilmaz@example.com")
        info.binding.submitButton.performClick()
        settle { member.get("email").asString == "deniz.yilmaz@example.com" }
    }

    /**
     * An unverified member changes the phone number and verifies it: the actions dialog, the new number, the code sent
     * by SMS typed into the validation dialog; the server keeps the number as verified.
     */
    @Test
    fun anUpdatedPhoneNumberIsVerifiedWithTheSmsCode() {
        member.addProperty("mobileNumberVerified", false)
        logInThroughLoginScreen()
        val info = Robolectric.buildActivity(UserInformationActivity::class.java).setup().get()
        settle { info.binding.cancelButton.visibility == View.VISIBLE && info.binding.cancelButton.isEnabled }
        info.binding.cancelButton.performClick()
        val actions = dialog<PhoneNumberActionsDialogFragment>(info)
        binding<DialogBinding>(actions).negativeButton.performClick()
        val update = dialog<PhoneNumberUpdateDialogFragment>(info)
        update.binding.inputEdit.setText("5559998877")
        update.binding.secondaryButton.performClick()
        val confirm = dialog<PhoneNumberActionsDialogFragment>(info)
        assertEquals("0 (555) 999 88 77", binding<DialogBinding>(confirm).messageText.text.toString())
        binding<DialogBinding>(confirm).positiveButton.performClick()
        val validation = dialog<PhoneNumberValidationDialogFragment>(info)
        val code = server.backend.sentCode("5559998877")
        assertNotNull(code)
        ShadowDialog.reset()
        binding<PinEntryBinding>(validation).pinInput.setText(code)
        binding<PinEntryBinding>(validation).confirmButton.performClick()
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("5559998877", member.get("mobileNumber").asString)
        assertTrue(member.get("mobileNumberVerified").asBoolean)
    }

    /**
     * The profile reminds a member with notifications off in a sheet; when the system recreates the screen, the sheet
     * it restores (without its texts and buttons) closes and the reminder shows once, anew.
     */
    @Test
    fun aRecreatedProfileShowsTheReminderOnce() {
        logInThroughLoginScreen()
        val controller = Robolectric.buildActivity(ProfileMainActivity::class.java).setup()
        dialog<ComposeBelvavikPopupBottomSheet>(controller.get())
        controller.recreate()
        val sheets = { controller.get().supportFragmentManager.fragments.filterIsInstance<ComposeBelvavikPopupBottomSheet>() }
        settle { sheets().size == 1 && sheets()[0].isResumed }
        assertEquals(1, sheets().size)
    }

    /** Logs in through the login screen, as the member does (it fills the app's member from the server). */

    /** The dialog of type [T] now showing on [activity]. */
    private inline fun <reified T : DialogFragment> dialog(activity: androidx.fragment.app.FragmentActivity): T {
        var found: T? = null
        settle {
            found = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }
            found != null
        }
        return found!!
    }

    private fun <B : ViewDataBinding> binding(fragment: DialogFragment): B = DataBindingUtil.getBinding(fragment.requireView())!!
}
