/*
 * Drives the profile's settings screens as a logged-in member and checks each change both in the
 * app and in the seed the server writes to. Each test logs in through the login screen, builds the
 * screen it needs with Robolectric and taps its bound views. settle is handed the condition that
 * marks the end of each asynchronous step. flip stands for one tap on a settings switch.
 * forgetSettings removes the privacy masks and the remember-me keys after every test.
 */
package com.belvavik.android.presentation.ui.profile

import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.databinding.SettingsSwitchesBindingImpl
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.authentication.login.LoginActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.profile.privacy.PrivacyActivity
import com.belvavik.android.presentation.ui.profile.settings.notification.NotificationPrefActivity
import com.belvavik.android.presentation.ui.profile.settings.permission.CommunicationPrefsActivity
import com.belvavik.android.presentation.views.SettingsSwitchView
import com.google.gson.JsonObject
import home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The member's settings from the profile menu against the stand-in server: preferences, privacy, remember me and log out. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : StandInJobTest() {
    /** Home's compositions run on the test's clock: its TV animation loops for as long as it shows. */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The getter reads the first member from the seed again on each use, and the checks rely on
     * the server writing the member's changes into that same seed object.
     */
    private val member: JsonObject get() = seed.getAsJsonArray("members")[0].asJsonObject

    /** The app's preferences outlive a test: the tests after these start unmasked and with nothing remembered. */
    @After
    fun forgetSettings() {
        // These are the two privacy masks the privacy test turns on, and the credentials and flag
        // kept by the remember-me login.
        listOf("PRIVACY_NAME", "PRIVACY_BALANCE", "USER_CREDENTIALS", "USER_REMEMBER_ME").forEach(BelvavikApp.component.preferencesHelper::remove)
    }

    /** A notification switch and a communication switch, each flipped by the member, are saved on the server. */
    @Test
    fun flippedNotificationAndCommunicationSwitchesAreSavedOnTheServer() {
        // false leaves remember me off, so this login keeps no credentials.
        logInThroughLoginScreen(false)
        val notifications = Robolectric.buildActivity(NotificationPrefActivity::class.java).setup().get()
        val switches = notifications.binding as SettingsSwitchesBindingImpl
        // Waits until the loaded preferences show the general switch on, so the flip below turns
        // it off.
        settle { switches.notificationSwitch.getChecked() }
        flip(switches.notificationSwitch)
        // The server stores the flip in notificationPrefs.general, which goes from true, shown
        // checked, to false.
        settle { !member.getAsJsonObject("notificationPrefs").get("general").asBoolean }

        val communication = Robolectric.buildActivity(CommunicationPrefsActivity::class.java).setup().get()
        // The fourth switch reading checked shows that the communication preferences have loaded
        // before the first switch is flipped.
        settle { communication.binding.fourthSwitch.getChecked() }
        flip(communication.binding.firstSwitch)
        // firstSwitch is saved as callCenterAllowed, which turns true, while smsAllowed must still
        // read true afterwards.
        settle { member.getAsJsonObject("preferences").get("callCenterAllowed").asBoolean }
        assertEquals(true, member.getAsJsonObject("preferences").get("smsAllowed").asBoolean)
    }

    /** Privacy from the profile menu: name and balance masked, home shows "*****" for both. */
    @Test
    fun maskedNameAndBalanceShowAsStarsOnHome() {
        logInThroughLoginScreen(false)
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        profile.binding.settingsItemOne.performClick()
        // The privacy item's click only starts an intent. next hands that intent back, and the
        // privacy screen is built from it as the launched screen would be.
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, next(PrivacyActivity::class.java)).setup().get()
        // flip runs the looper after each tap, so both masks have taken effect before home is
        // built.
        flip(privacy.binding.switchThree)
        flip(privacy.binding.switchTwo)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val state = (home.viewModel as HomeViewModel).uiStateFlow
        // Name and balance start empty and fill once home has loaded the member, so the test waits
        // for both before comparing.
        settle { state.value.balance.isNotEmpty() && state.value.userName.isNotEmpty() }
        assertEquals("*****", state.value.userName)
        assertEquals("*****", state.value.balance)
    }

    /**
     * Logged in with remember me, the member logs out from the profile menu: the app and the server end the session,
     * and the login screen comes back filled with the kept credentials.
     */
    @Test
    fun logOutFromTheProfileEndsTheSessionAndKeepsRememberedCredentials() {
        logInThroughLoginScreen(true)
        // The token is kept before the log out, so the server can be asked about this same token
        // afterwards.
        val token = BelvavikApp.authToken!!.accessToken
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        // Clearing the recorded dialogs makes getLatestDialog return the confirmation this click
        // opens, and not a dialog left from the login.
        ShadowDialog.reset()
        // settingsItemNine asks for confirmation, and the dialog's positive button confirms the
        // log out.
        profile.binding.settingsItemNine.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { profile.isFinishing }
        assertFalse(BelvavikApp.isLoggedIn())
        // The backend is called directly with the old token. A 401 shows the server itself has
        // ended the session, not only the app.
        val session = server.backend.handle("GET", "/api/mobile/v1/auth/session", emptyMap(), mapOf("authorization" to "Bearer $token"), "")
        assertEquals(401, session.status)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The kept identifier appearing in emailInput shows the prefill has run. The password and
        // the remember-me box are checked after that.
        settle { login.binding.emailInput.text.toString() == "12345678901" }
        assertEquals("Sifre123", login.binding.passwordInput.text.toString())
        assertEquals(true, login.binding.checkBox.getChecked())
    }

    /** The member's tap on a switch's toggle. */
    private fun flip(switch: SettingsSwitchView) {
        // The click goes to the inner toggle, the part a finger hits, rather than to the
        // SettingsSwitchView itself.
        switch.binding.toggleDarkTheme.performClick()
        // Runs the main looper's queued work so the toggle's handler has finished before the
        // caller's next check.
        ShadowLooper.idleMainLooper()
    }
}
