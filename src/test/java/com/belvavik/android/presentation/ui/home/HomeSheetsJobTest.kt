package com.belvavik.android.presentation.ui.home

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.home.HomeUiState
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.StandInJobTest
import com.belvavik.host.Start
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.models.Member
import com.belvavik.android.presentation.ui.authentication.register.RegisterActivity
import com.belvavik.android.presentation.ui.profile.settings.notification.NotificationPrefActivity
import com.belvavik.android.presentation.ui.splash.SplashActivity
import home.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import resources.Strings
import java.util.concurrent.TimeUnit

/** What the home screen lays over its content from the server's data: popup, important announcement, balance banner, welcome and reminder sheets. */
@RunWith(RobolectricTestRunner::class)
class HomeSheetsJobTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()

    private val prefs get() = BelvavikApp.component.preferencesHelper
    private val savedInts = mutableMapOf<String, Int>()
    private val savedLongs = mutableMapOf<String, Long>()
    private val homes = mutableListOf<HomeViewModel>()

    /** The marks these sheets leave in the app's preferences start cleared and are put back afterwards. */
    @Before
    fun clearSheetMarks() {
        INT_MARKS.forEach { savedInts[it] = prefs.getInt(it, 0); prefs.remove(it) }
        LONG_MARKS.forEach { savedLongs[it] = prefs.getLong(it, 0L); prefs.remove(it) }
    }

    @After
    fun restoreSheetMarks() {
        // The sheets still open are closed first, so no composition of theirs outlives the test.
        homes.forEach { home -> SHEETS.forEach { home.dismissBanner(it) } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        savedInts.forEach { (key, value) -> if (value == 0) prefs.remove(key) else prefs.putInt(key, value) }
        savedLongs.forEach { (key, value) -> if (value == 0L) prefs.remove(key) else prefs.putLong(key, value) }
    }

    /** A member sees the server's popup banner (once its image has come) until its button closes it; closed, it stays away. */
    @Test
    fun aMemberSeesThePopupBannerUntilClosed() {
        seed.getAsJsonArray("banners").map { it.asJsonObject }.single { it.get("type").asString == "MOBILE_POPUP" }
            .addProperty("u", server.baseUrl() + "/media/popup.png")
        // The device is online, so the image loader goes to the network.
        Start.goOnline(app)
        val home = homeAsMember()
        assertEquals(6, until(home) { it.showPopup }.popupBanner.id)
        val close = app.getString(R.string.baca)
        settleWithin(40) { compose.onAllNodesWithText(close).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(close).performSemanticsAction(SemanticsActions.OnClick)
        assertFalse(home.uiStateFlow.value.showPopup)
        assertEquals(6, prefs.getInt("LAST_VIEWED_POPUP_ID", 0))
        home.fetchPopups()
        settleWithin { false }
        assertFalse(home.uiStateFlow.value.showPopup)
    }

    /** The server's important announcement opens as a sheet, to guests too; closed, it does not open again. */
    @Test
    fun theImportantAnnouncementShowsUntilClosed() {
        val home = viewModelOf(Robolectric.buildActivity(HomeActivity::class.java).setup())
        val state = until(home) { it.showImportantAnnouncement }
        assertEquals(2, state.importantAnnouncement.id)
        compose.onNodeWithText("Yeni yarış programı").assertExists()
        home.dismissBanner("dismiss_announcement", state.importantAnnouncement.id)
        home.fetchAnnouncements()
        settleWithin { false }
        assertFalse(home.uiStateFlow.value.showImportantAnnouncement)
    }

    /** A member whose balance is 1 TL or less sees the deposit banner five seconds after the balance shows; closing it marks the day. */
    @Test
    fun aLowBalanceShowsTheBalanceBannerAfterItsDelay() {
        seed.getAsJsonArray("members")[0].asJsonObject.addProperty("balance", 0.5)
        val home = homeAsMember()
        until(home) { it.balance.isNotEmpty() }
        assertFalse(home.uiStateFlow.value.showBalanceBanner)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(home.uiStateFlow.value.showBalanceBanner)
        // The banner draws once the home screen has all its sources (the placeholder is gone).
        until(home) { !it.showPlaceholder }
        compose.onNodeWithContentDescription("Bakiye banner").assertExists()
        home.dismissBalanceBanner()
        assertFalse(home.uiStateFlow.value.showBalanceBanner)
        assertTrue(prefs.getLong("last_balance_banner_shown", 0L) > 0L)
    }

    /** The balance banner's rules: above 1 TL it never shows and the day mark is cleared; at 1 TL or less it waits a day after a close. */
    @Test
    fun theBalanceBannerKeepsItsRules() {
        val home = viewModelOf(Robolectric.buildActivity(HomeActivity::class.java).setup())
        val member = Member().also { BelvavikApp.member = it }
        fun shownAfterCheck(total: Double, lastShown: Long): Boolean {
            member.balance = BalanceDto(amount = total, totalAmount = total)
            home.dismissBalanceBanner()
            prefs.putLong("last_balance_banner_shown", lastShown)
            home.checkBalanceBanner()
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            return home.uiStateFlow.value.showBalanceBanner
        }
        val hour = 60 * 60 * 1000L
        assertFalse(shownAfterCheck(1.01, System.currentTimeMillis() - 2 * hour))
        assertEquals(0L, prefs.getLong("last_balance_banner_shown", -1L))
        assertFalse(shownAfterCheck(1.0, System.currentTimeMillis() - 23 * hour))
        assertTrue(shownAfterCheck(1.0, System.currentTimeMillis() - 25 * hour))
        assertTrue(shownAfterCheck(0.0, 0L))
    }

    /** Register opened from home answers with its welcome result: home opens the welcome sheet. */
    @Test
    fun aNewMemberIsWelcomed() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = viewModelOf(controller)
        until(home) { !it.showPlaceholder }
        compose.onNodeWithText(app.getString(R.string.home_register)).assertIsDisplayed().performClick()
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(RegisterActivity::class.java.name, started.intent.component?.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, started.intent).setup().get()
        register.finishWithWelcomeResult()
        shadowOf(controller.get()).receiveResult(started.intent, shadowOf(register).resultCode, shadowOf(register).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        assertTrue(until(home) { it.showWelcomeSheet }.showWelcomeSheet)
    }

    /** The notification reminder: the first visit starts its six months, a return after them opens it, and it leads to the settings. */
    @Test
    fun theNotificationReminderOpensOnAReturnAfterSixMonths() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = viewModelOf(controller)
        until(home) { !it.showPlaceholder }
        assertFalse(home.uiStateFlow.value.showReminderNotification)
        assertTrue(prefs.getLong("LAST_NOTIFICATION_REMINDER_SHOW_TIME", 0L) > 0L)
        controller.pause().resume()
        until(home) { it.showReminderNotification }
        while (shadowOf(app).nextStartedActivity != null) Unit
        compose.onNodeWithText(app.getString(Strings.openNotificationSettings)).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(NotificationPrefActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertFalse(home.uiStateFlow.value.showReminderNotification)
    }

    /** Home as a remembered member reaches it: through the launcher screen, which loads the member. */
    private fun homeAsMember(): HomeViewModel {
        logInThroughRepository()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val next = nextStarted()
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        return viewModelOf(Robolectric.buildActivity(HomeActivity::class.java, next).setup())
    }

    private fun nextStarted(): Intent {
        repeat(80) {
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(250)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("no screen started after the splash")
    }

    private fun viewModelOf(controller: ActivityController<HomeActivity>) = (controller.get().viewModel as HomeViewModel).also { homes += it }

    private fun until(home: HomeViewModel, loaded: (HomeUiState) -> Boolean): HomeUiState {
        repeat(60) {
            if (loaded(home.uiStateFlow.value)) return home.uiStateFlow.value
            Thread.sleep(250)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("home did not reach the state: ${home.uiStateFlow.value}")
    }

    private fun settleWithin(rounds: Int = 4, done: () -> Boolean) {
        repeat(rounds) {
            if (done()) return
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
    }

    private companion object {
        val INT_MARKS = listOf("LAST_VIEWED_POPUP_ID", "IMPORTANT_ANNOUNCEMENT")
        val LONG_MARKS = listOf("last_balance_banner_shown", "LAST_NOTIFICATION_REMINDER_SHOW_TIME")
        val SHEETS = listOf("dismiss_reminder", "dismiss_welcome", "dismiss_popup", "dismiss_announcement")
    }
}
