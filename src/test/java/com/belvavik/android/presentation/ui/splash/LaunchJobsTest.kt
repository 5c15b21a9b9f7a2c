/*
 * Starts the app from the launcher intent and checks which screen the splash leads to for each
 * answer the server gives. launch builds SplashActivity and returns the next started intent. next
 * polls Robolectric's started-activity queue, sleeping on the real clock so the server's threads
 * can work and moving the main looper forward by the same 250 ms, for at most 80 rounds, about 20
 * seconds. homeState builds home from an intent and polls its view model's state the same way
 * until the caller's condition holds. Tests edit the seed's config before launching to steer the
 * splash to the connection error, forced update or optional update screen.
 */
package com.belvavik.android.presentation.ui.splash

import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.view.isVisible
import app.home.HomeUiState
import home.HomeViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.connectionerror.ConnectionErrorActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.updateapp.UpdateAppActivity
import betting.UpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/** The launcher start through the splash screen against the stand-in server: where each start leads. */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest : StandInJobTest() {
    /** Home's compositions run on the test's clock: its TV animation loops for as long as it shows. */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A launch with nobody logged in reaches home, which lists the races, banners and ready
     * coupons it loaded from the server.
     */
    @Test
    fun launchLoadsTheConfigAndOpensHomeWithTheServersContent() {
        val next = launch()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(!BelvavikApp.isLoggedIn())
        // Races, slider banners and predefined coupons are all waited for before any of the values
        // are compared.
        val state = homeState(next) { it.raceList.isNotEmpty() && it.sliderBannerList.isNotEmpty() && it.privoMexWrapper.predefinedCoupons.isNotEmpty() }
        // Races 101, 102 and 103 must come in this order.
        assertEquals(listOf(101, 102, 103), state.raceList.map { it.raceId })
        assertEquals(3, state.staticBanner?.id)
        assertEquals(listOf(5), state.sliderBannerList.map { it.id })
        assertEquals(listOf("PC-1"), state.privoMexWrapper.predefinedCoupons.map { it.couponId })
        assertEquals(false, state.isLoggedIn)
    }

    @Test
    fun aRefusedConfigOpensTheConnectionErrorAndRetryGoesHomeOnceTheServerAnswers() {
        // The config is kept so the same object can be put back for the retry.
        val config = seed.get("config")
        // With a string in place of the config object, the launch must end on the connection error
        // screen.
        seed.addProperty("config", "unavailable")
        val error = launch()
        assertEquals(ConnectionErrorActivity::class.java.name, error.component!!.className)

        seed.add("config", config)
        // Reports a Wi-Fi transport through the shadow ConnectivityManager before the retry tap.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkCapabilities(
            null, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        // error is the intent the splash started, and the error screen is built from it.
        val retry = Robolectric.buildActivity(ConnectionErrorActivity::class.java, error).setup().get()
        retry.binding.confirmButton.performClick()
        // Retry must restart the splash. launch then runs a new splash against the restored config
        // and reaches home.
        assertEquals(SplashActivity::class.java.name, next().component!!.className)
        assertEquals(HomeActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun aForcedMinimumAboveThisBuildOpensTheForcedUpdateWithNoWayOn() {
        // A forcedUpdate minBuild of 901 must make the splash open the update screen in forced
        // mode.
        seed.getAsJsonObject("config").getAsJsonObject("update").getAsJsonObject("forcedUpdate")
            .addProperty("minBuild", 901)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        val next = next()
        assertEquals(UpdateAppActivity::class.java.name, next.component!!.className)
        assertEquals(UpdateType.FORCED_UPDATE.type, next.getIntExtra("update_type", 0))
        val update = Robolectric.buildActivity(UpdateAppActivity::class.java, next).setup().get()
        // subtitleText is the way past an optional update, and in forced mode it is hidden.
        assertFalse(update.binding.subtitleText.isVisible)
        update.onBackPressedDispatcher.onBackPressed()
        // Robolectric does not carry results between built activities, so the update screen's
        // result is handed to the splash by hand. The splash finishing shows that back led nowhere
        // else.
        shadowOf(splash).receiveResult(next, shadowOf(update).resultCode, shadowOf(update).resultIntent)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anOptionalUpdateDismissedGoesOnHome() {
        // The same raised minimum under optionalUpdate must open the update screen in optional
        // mode.
        seed.getAsJsonObject("config").getAsJsonObject("update").getAsJsonObject("optionalUpdate")
            .addProperty("minBuild", 901)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        val next = next()
        assertEquals(UpdateType.OPTIONAL_UPDATE.type, next.getIntExtra("update_type", 0))
        val update = Robolectric.buildActivity(UpdateAppActivity::class.java, next).setup().get()
        // The subtitle tap dismisses the update, and the result passed to the splash must lead on
        // to home.
        update.binding.subtitleText.performClick()
        shadowOf(splash).receiveResult(next, shadowOf(update).resultCode, shadowOf(update).resultIntent)
        assertEquals(HomeActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun rememberedLoginLoadsTheProfileAndOpensHomeLoggedIn() {
        // Logging in through the repository leaves a session for the launch to find, with no login
        // screen involved.
        logInThroughRepository()

        val next = launch()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(BelvavikApp.isLoggedIn())
        assertEquals("Deniz Yılmaz", BelvavikApp.member?.userInfo?.fullName)
        // Polls until the balance, the last field checked, is filled.
        val state = homeState(next) { it.balance.isNotEmpty() }
        assertEquals(true, state.isLoggedIn)
        assertEquals("1", state.userId)
        assertEquals("Deniz Yılmaz", state.userName)
        // The prefix allows any formatting after 250, and the message shows the actual text on
        // failure.
        assertTrue(state.balance, state.balance.startsWith("250"))
    }

    /**
     * This is the same intent a phone's launcher sends, taken from the package manager for this
     * package.
     */
    private fun launcherIntent() = app.packageManager.getLaunchIntentForPackage(app.packageName)

    /** Starts the launcher activity as a phone does and lets the clock and the server run until the next screen starts. */
    private fun launch(): Intent {
        Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup()
        return next()
    }

    /** The home screen started by [intent], once its view model's state meets [loaded]. */
    private fun homeState(intent: Intent, loaded: (HomeUiState) -> Boolean): HomeUiState {
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val state = (home.viewModel as HomeViewModel).uiStateFlow
        // 80 rounds of 250 ms give home about 20 seconds. The sleep gives the server's threads
        // real time, and idleMainLooper moves the looper's clock by the same span.
        repeat(80) {
            if (loaded(state.value)) return state.value
            Thread.sleep(250)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        }
        // The last state goes into the message to show how far home had loaded.
        throw AssertionError("home did not load: ${state.value}")
    }

    /** Lets the clock and the server run until the app starts its next screen. */
    private fun next(): Intent {
        repeat(80) {
            // nextStartedActivity removes the intent from the queue, so each started screen is
            // returned only once.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(250)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("no screen started after the splash")
    }
}
