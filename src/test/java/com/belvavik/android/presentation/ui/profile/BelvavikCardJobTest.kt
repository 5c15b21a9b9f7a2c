package com.belvavik.android.presentation.ui.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.network.DataState
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.authentication.login.LoginActivity
import com.belvavik.android.presentation.ui.profile.hipodromcard.BelvavikCardActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The hipodrom card top-up from the profile menu against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BelvavikCardJobTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()

    private val member: JsonObject get() = seed.getAsJsonArray("members")[0].asJsonObject

    /**
     * The card screen shows the balance in its top bar; the member types the card's code and confirms it: the card's
     * amount is paid into the account, the screen shows the server's message and offers to play, which opens the program.
     */
    @Test
    fun aCardCodeTopsUpTheBalanceAndTheScreenOffersToPlay() {
        logIn()
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        profile.binding.settingsItemEight.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BelvavikCardActivity::class.java.name, intent?.component?.className)
        val screen = Robolectric.buildActivity(BelvavikCardActivity::class.java, intent).setup().get()
        val state = screen.viewModel.stateFlow
        settle { state.value.balance.isNotEmpty() }
        compose.onNodeWithText(state.value.balance).assertExists()

        compose.onNode(hasSetTextAction()).performTextInput("HP-1000-2000")
        assertEquals(true, state.value.buttonState)
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.confirm_code))).performSemanticsAction(SemanticsActions.OnClick)
        settle({ state.value }) { state.value.result != null }
        assertEquals(DataState.Status.SUCCESS, state.value.result?.status)
        assertEquals(350.0, member.get("balance").asDouble, 0.001)
        compose.onNodeWithText("100.00 TL hesabınıza yüklendi.").assertExists()

        while (shadowOf(app).nextStartedActivity != null) Unit
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.play_now))).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(BookActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(screen.isFinishing)
    }

    /** Logs in through the login screen, as the member does (it fills the app's member from the server). */
    private fun logIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.emailInput.setText("12345678901")
        login.binding.passwordInput.setText("Sifre123")
        login.binding.submitButton.performClick()
        settle { login.isFinishing }
        assertNotNull(BelvavikApp.member?.fullName)
    }

    private fun settle(why: () -> Any? = { null }, done: () -> Boolean) {
        repeat(60) {
            if (done()) return
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("the screen did not settle: ${why()}")
    }
}
