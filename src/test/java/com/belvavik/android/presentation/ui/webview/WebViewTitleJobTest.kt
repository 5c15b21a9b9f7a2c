/*
 * Opens the compose web activity under Robolectric with a url and a title extra, waits until its
 * view tree holds a WebView, and checks that the top bar shows the extra's title. It then calls
 * the WebView client's page-finished callback and checks that the bar now shows the WebView's own
 * title and that the first title is gone. findWebView reaches the WebView that compose hosts by
 * walking down from the window's decor view.
 */
package com.belvavik.android.presentation.ui.webview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.belvavik.android.StandInJobTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The compose web screen's top bar against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WebViewTitleJobTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()

    /** The top bar opens with the given title; once the page has loaded, the page's own title stands in its place. */
    @Test
    fun aLoadedPagesTitleShowsInTheTopBar() {
        val intent = Intent(app, WebViewComposeActivity::class.java)
            .putExtra("url", "https://www.racing-app.example/kampanya-kosullari").putExtra("title", "Kampanya")
        val page = Robolectric.buildActivity(WebViewComposeActivity::class.java, intent).setup().get()
        // The WebView is attached after setup returns, so the lookup below is only done once
        // settle has seen it; before that the !! could fail.
        settle { findWebView(page.window.decorView) != null }
        compose.onNodeWithText("Kampanya").assertExists()
        val webView = findWebView(page.window.decorView)!!
        // The page finishes loading; Robolectric's web view reports the page's address as its title.
        shadowOf(webView).webViewClient.onPageFinished(webView, webView.url)
        val pageTitle = webView.title!!
        // Idles the main looper so the posted title change and the recomposition run before the
        // text is queried.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        compose.onNodeWithText(pageTitle).assertExists()
        // Counting zero nodes proves the first title was replaced, not just joined by a second
        // text.
        assertEquals(0, compose.onAllNodesWithText("Kampanya").fetchSemanticsNodes().size)
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
