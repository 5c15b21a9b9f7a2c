/*
 * Opens the in-app web pages and checks what the WebView loads and how the page talks back to the
 * app. Login-bound pages need the token set through logInThroughRepository, since the address they
 * load carries it. The shadow WebView records the last loaded address, exposes the registered
 * JavaScript interface and holds the WebViewClient. So the tests call the bridge and link handling
 * directly, as a page script or a tapped link would.
 */
package com.belvavik.android.presentation.ui.webview

import android.content.Intent
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.alleto.JsBridge
import com.belvavik.android.presentation.ui.campaigns.CampaignsActivity
import com.belvavik.android.presentation.ui.gambling.lottery.detail.LotteryDetailActivity
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** An in-app web page for a member, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobTest : StandInJobTest() {
    /** A page that needs a member loads its URL with the app's query and the member's token, under its title. */
    @Test
    fun aMemberPageLoadsWithTheAppQueryAndToken() {
        BelvavikApp.authToken = logInThroughRepository()

        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra("url", "https://www.racing-app.example/yardim")
            .putExtra("title", "Yardım")
            .putExtra("isLoginRequire", true)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val page = screen.get()
        // The expected address is the given one with fromApp=true, c=ANDROID and the member's
        // access token appended as query parameters.
        val url = "https://www.racing-app.example/yardim?fromApp=true&c=ANDROID&token=${BelvavikApp.authToken?.accessToken}"
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals("Yardım", page.title)
        // Back on the page after leaving it, the same address loads again.
        screen.pause().resume()
        // The pause and resume make the screen load again, and the address must still be the same.
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
    }

    /** A game page's bridge: "update_balance" refreshes the balance in the top bar, "login_required" leaves the page. */
    @Test
    fun theGamePageBridgeUpdatesTheBalanceAndLeavesForLogin() {
        BelvavikApp.authToken = logInThroughRepository()
        val intent = Intent(app, LotteryDetailActivity::class.java).putExtra("gameSlug", "sayisal-loto")
        val game = Robolectric.buildActivity(LotteryDetailActivity::class.java, intent).setup().get()
        // The balance and the WebView are awaited together, since the game's web view may be added
        // after the activity is set up.
        settle { game.viewModel.uiState.value.balance.isNotEmpty() && findWebView(game.window.decorView) != null }
        val shown = game.viewModel.uiState.value.balance
        // The page reaches the app through the interface registered as "AnalyticsWebInterface";
        // its logEvent is what the page calls.
        val bridge = shadowOf(findWebView(game.window.decorView)).getJavascriptInterface("AnalyticsWebInterface") as JsBridge
        // Changes the first member's balance in the server data, so only a refetch can show 180.5.
        seed.getAsJsonArray("members")[0].asJsonObject.addProperty("balance", 180.5)
        bridge.logEvent("update_balance", "{}")
        settle { game.viewModel.uiState.value.balance != shown }
        // Only "180" is checked, leaving the shown fraction's format open; the balance text is the
        // failure message.
        assertTrue(game.viewModel.uiState.value.balance, game.viewModel.uiState.value.balance.contains("180"))
        bridge.logEvent("login_required", "{}")
        // Idling runs the posted work that finishes the activity after "login_required".
        ShadowLooper.idleMainLooper()
        assertTrue(game.isFinishing)
    }

    /** The compose web screen loads a site page by its URL and hands the page's links to the app. */
    @Test
    fun theComposeWebScreenLoadsItsPageAndFollowsItsLinks() {
        val intent = Intent(app, WebViewComposeActivity::class.java)
            .putExtra("url", "https://www.racing-app.example/kampanya-kosullari").putExtra("title", "Kampanya")
        val page = Robolectric.buildActivity(WebViewComposeActivity::class.java, intent).setup().get()
        settle { findWebView(page.window.decorView) != null }
        val webView = findWebView(page.window.decorView)!!
        assertEquals("https://www.racing-app.example/kampanya-kosullari", shadowOf(webView).lastLoadedUrl)
        // Drains earlier starts, so the check below sees only the link's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Stands in for a tapped main-frame GET link to the site's campaigns address.
        val link = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://www.turf-site.example/kampanyalar")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the app takes the link instead of loading it in the WebView.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        assertEquals(CampaignsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /**
     * Returns the first WebView found depth first under the view, or null when there is none yet.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
