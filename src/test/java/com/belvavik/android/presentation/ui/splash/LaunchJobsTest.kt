package com.belvavik.android.presentation.ui.splash

import android.content.Intent
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.presentation.ui.connectionerror.ConnectionErrorActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.updateapp.UpdateAppActivity
import betting.UpdateType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The launcher start through the splash screen against the stand-in server: where each start leads. */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest : StandInJobTest() {
    @Test
    fun launchLoadsTheConfigAndOpensHome() {
        assertEquals(HomeActivity::class.java.name, launch().component!!.className)
        assertTrue(!BelvavikApp.isLoggedIn())
    }

    @Test
    fun aConfigTheAppCannotReadOpensTheConnectionError() {
        seed.addProperty("config", "unavailable")
        assertEquals(ConnectionErrorActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun aForcedMinimumAboveThisBuildOpensTheForcedUpdate() {
        seed.getAsJsonObject("config").getAsJsonObject("update").getAsJsonObject("forcedUpdate")
            .addProperty("minBuild", 901)
        val next = launch()
        assertEquals(UpdateAppActivity::class.java.name, next.component!!.className)
        assertEquals(UpdateType.FORCED_UPDATE.type, next.getIntExtra("update_type", 0))
    }

    @Test
    fun rememberedLoginLoadsTheProfileAndOpensHomeLoggedIn() {
        val users = BelvavikApp.component.userRepository
        val request = LoginRequest("12345678901", "Sifre123")
        val token = runBlocking { users.login(request, "device-1").first() }.data
        assertNotNull(token)
        users.saveCredentials(request, token)

        assertEquals(HomeActivity::class.java.name, launch().component!!.className)
        assertTrue(BelvavikApp.isLoggedIn())
        assertEquals("Deniz Yılmaz", BelvavikApp.member?.userInfo?.fullName)
    }

    /** Starts the launcher activity as a phone does and lets the clock and the server run until the next screen starts. */
    private fun launch(): Intent {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        repeat(80) {
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(250)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("no screen started after the splash")
    }
}
