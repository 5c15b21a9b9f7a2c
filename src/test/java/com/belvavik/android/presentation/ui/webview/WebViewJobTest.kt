package com.belvavik.android.presentation.ui.webview

import android.content.Intent
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.data.request.LoginRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An in-app web page for a member, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobTest : StandInJobTest() {
    /** A page that needs a member loads its URL with the app's query and the member's token, under its title. */
    @Test
    fun aMemberPageLoadsWithTheAppQueryAndToken() {
        val users = BelvavikApp.component.userRepository
        val request = LoginRequest("12345678901", "Sifre123")
        val token = runBlocking { users.login(request, "device-1").first() }.data
        assertNotNull(token)
        users.saveCredentials(request, token)
        BelvavikApp.authToken = token

        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra("url", "https://www.racing-app.example/yardim")
            .putExtra("title", "Yardım")
            .putExtra("isLoginRequire", true)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(
            "https://www.racing-app.example/yardim?fromApp=true&c=ANDROID&token=${BelvavikApp.authToken?.accessToken}",
            shadowOf(page.binding.webView).lastLoadedUrl,
        )
        assertEquals("Yardım", page.title)
    }
}
