/*
 * A base for tests that drive real screens against StandInServer. Before each test it tracks
 * created activities, installs AndroidKeyStoreStandIn, logs out, starts the server, installs the
 * app's providers, applies the server's config and stores a push token; after each it destroys the
 * tracked screens, drains the main looper, closes the server and logs out again. In between,
 * subclasses use the settle helpers to let the main looper and background threads run until a
 * condition holds, and the log-in helpers to reach a logged-in member either through the login
 * screen or straight through the user repository.
 */
package com.belvavik.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.MainTestClock
import com.belvavik.android.data.dto.user.AuthToken
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.presentation.ui.authentication.login.LoginActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import app.support2.AppConfig
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.belvavik.host.AndroidKeyStoreStandIn
import com.belvavik.host.Start
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInBackend
import standin.StandInServer
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.TimeUnit

/** What each job test through the screens starts from: a logged-out app over a stand-in server of its own seed, its config applied. */
abstract class StandInJobTest {
    protected val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Read once per test instance from the test resources; the !! fails construction if the
     * resource is missing.
     */
    protected val seed: JsonObject = StandInBackend::class.java.getResourceAsStream("/standin/seed.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }
    /** Its clock stands at 10:00 of today, Istanbul time, before the seed's first run, so the day's runs take bets whenever the tests run. */
    protected val server = StandInServer(StandInBackend(seed, Clock.fixed(LocalDate.now(TURKEY).atTime(10, 0).atZone(TURKEY).toInstant(), TURKEY)))

    /** The screens this test opened: their view models stop with it, so no work of theirs reaches the next test. */
    private val opened = mutableListOf<ComponentActivity>()
    /**
     * Registered first in startStandIn, before any screen is built, so every ComponentActivity
     * created during the test is recorded for the cleanup.
     */
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity is ComponentActivity) opened += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @Before
    fun startStandIn() {
        app.registerActivityLifecycleCallbacks(tracker)
        AndroidKeyStoreStandIn.install()
        // Clears any member an earlier test left behind before the server starts listening.
        BelvavikApp.logout()
        server.listen()
        Start.installProviders(app)
        // As after the splash: no screen of an earlier test stands as the current one, and the server's config is applied.
        BelvavikApp.currentActivity = null
        // Blocks on the first value the content repository emits and applies its data as of now,
        // which needs the server to be listening already.
        AppConfig.applyConfig(runBlocking { BelvavikApp.component.contentRepository.getConfig().first() }.data, Date())
        storeDeviceToken()
    }

    /**
     * The device's push token, as Firebase keeps it once Google has issued it: a token stored for this
     * app version is answered from the store, so no test asks Google's servers for one.
     */
    private fun storeDeviceToken() {
        // These Firebase methods are not public and are reached by reflection; clearing the store
        // first drops any token an earlier test left.
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        // versionCode is deprecated in favour of longVersionCode, hence the suppression; the token
        // is stored against this version as a string.
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        // Saved with the sender id from the app's resources, DEVICE_TOKEN and the version read
        // above.
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), DEVICE_TOKEN, version)
    }

    /** Lets the screens and the server work until [done] holds, for up to 20 seconds: the main looper runs with the clock. */
    protected fun settle(done: () -> Boolean) {
        // 100 steps of 200 ms make the 20 seconds; the condition is checked before each step, so a
        // true condition returns at once and one that never holds just runs out without failing,
        // leaving the caller to assert.
        repeat(100) {
            if (done()) return
            Thread.sleep(200)
            // The sleep lets server and background threads work in real time, then the main looper
            // runs what falls due in the next 200 ms of its clock.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
    }

    /** As [settle], for up to 8 seconds, with a Compose test clock that moves by hand moved on at each step. */
    protected fun settleAdvancing(clock: MainTestClock, done: () -> Boolean) {
        // 40 steps of 200 ms make the 8 seconds.
        repeat(40) {
            if (done()) return
            Thread.sleep(200)
            // The Compose clock moves in step with the looper, so animations and delays inside
            // compositions advance at the same pace as the rest of the screen.
            clock.advanceTimeBy(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
    }

    /** Home opened in front, as after the launch; its banners animate for as long as it shows, so the test's clock moves by hand. */
    protected fun openHomeInFront(clock: MainTestClock): HomeActivity {
        // Turned off before the screen is built, so from here the clock moves only inside
        // settleAdvancing.
        clock.autoAdvance = false
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A condition that never holds runs all 40 steps, giving Home the full 8 seconds to load.
        settleAdvancing(clock) { false }
        // Empties the queue of started intents, so the next call to next sees only screens started
        // after this point.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return home
    }

    /** The screen started last, which is to be [screen]: its intent. */
    protected fun next(screen: Class<*>): Intent = shadowOf(app).nextStartedActivity.also {
        // nextStartedActivity takes the intent off the queue, so each call checks the following
        // one, and a null intent fails the assertion.
        assertEquals(screen.name, it?.component?.className)
    }

    /** The dialog the screen shows next, once it shows. */
    protected fun settleDialog(): AlertDialog {
        // If no AlertDialog appears within 20 seconds, the cast below throws and fails the test.
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** The seed's member typed into the login screen (remember me as given, on by default as on the screen) and submitted; the screen is returned before the server answers. */
    protected fun submitLogIn(rememberMe: Boolean = true): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The seed member's credentials, the same ones logInThroughRepository sends.
        login.binding.emailInput.setText("12345678901")
        login.binding.passwordInput.setText("Sifre123")
        login.binding.checkBox.setChecked(rememberMe)
        login.binding.submitButton.performClick()
        return login
    }

    /** The seed's member logs in through the login screen, which closes once the member is loaded. */
    protected fun logInThroughLoginScreen(rememberMe: Boolean = true) {
        val login = submitLogIn(rememberMe)
        // Waits for the screen to finish, then requires the member's full name to be loaded.
        settle { login.isFinishing }
        assertNotNull(BelvavikApp.member?.fullName)
    }

    /** The seed's member logs in through the user repository, and the credentials are kept as after a login; the token is returned. */
    protected fun logInThroughRepository(): AuthToken {
        val users = BelvavikApp.component.userRepository
        val request = LoginRequest("12345678901", "Sifre123")
        // Takes only the first emission of the login flow, with a fixed device id.
        val token = runBlocking { users.login(request, "device-1").first() }.data
        assertNotNull(token)
        users.saveCredentials(request, token)
        return token!!
    }

    companion object {
        /** The push token Firebase gives this device in the tests. */
        const val DEVICE_TOKEN = "fcm-device-token-1"

        private val TURKEY: ZoneId = ZoneId.of("Europe/Istanbul")
    }

    @After
    fun stopStandIn() {
        // The screens it opened are destroyed, as the system does on leaving them: their view models and compositions stop with them.
        opened.filterNot { it.isDestroyed }.forEach { screen ->
            runCatching { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen) }
            // The decor view is also taken off the window manager when still attached, so its
            // compositions detach; the destroy above runs in runCatching so one failure does not
            // stop the other screens being cleaned up.
            if (screen.window.decorView.isAttachedToWindow) screen.windowManager.removeViewImmediate(screen.window.decorView)
        }
        // Runs what the destroy calls posted before the server closes under them.
        ShadowLooper.idleMainLooper()
        server.close()
        // Logging out again leaves the next test starting without a member.
        BelvavikApp.logout()
    }
}
