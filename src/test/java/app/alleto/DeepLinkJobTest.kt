/*
 * Each test drives the app's own web view client directly, with no page loaded. A WebViewActivity
 * or StatisticsActivity is built with Robolectric, its WebViewClient is taken from the web view's
 * shadow, and shouldOverrideUrlLoading is called with a hand-made WebResourceRequest. After the
 * main looper is idled, the outcome is read back in one of two ways: the first test takes the next
 * started activity from the application's shadow, and the second takes the latest dialog from
 * ShadowDialog. Both tests depend on the queue of started activities being emptied before each
 * link, so that a link sees only what it started itself.
 */
package app.alleto

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import app.support2.AppConfig
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.all_authors.AllAuthorsActivity
import com.belvavik.android.presentation.ui.authentication.resetpassword.ResetPasswordActivity
import com.belvavik.android.presentation.ui.campaigns.CampaignsActivity
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.coupons.sharedcoupon.SharedCouponActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.pridalor.PridaLorActivity
import com.belvavik.android.presentation.ui.privomex.PrivoMexActivity
import com.belvavik.android.presentation.ui.record_declarations.RecordActivity
import com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity
import com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity
import com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tjkgame.book.statistics.StatisticsActivity
import com.belvavik.android.presentation.ui.tjkgame.fob.FobActivity
import com.belvavik.android.presentation.ui.tv.TvActivity
import com.belvavik.android.presentation.ui.webview.WebViewActivity
import dialogs.PhotoFinishDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Site links followed inside the app's web pages, against the stand-in server's config. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest : StandInJobTest() {

    /** A web page that hands its links to the app: each path of the link table opens the screen it names, with its extras and feature gates. */
    @Test
    fun eachSiteLinkOpensItsScreen() {
        // The page opens an address outside the site under test, needs no login, and has
        // shouldOverrideUrl set; the follow helper asserts that every link is taken over, so the
        // client must run in that mode.
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", "https://www.racing-app.example/yardim")
            .putExtra("isLoginRequire", false).putExtra("shouldOverrideUrl", true)
        // setup() takes the activity through create, start and resume, so its binding, web view
        // and view model all exist before the client is used.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = page.binding.webView
        // This is the client the activity installed on its web view; calling it directly resolves
        // links without any network page load.
        val client = shadowOf(webView).webViewClient
        // The page's own start-up may launch activities, so they are removed here; otherwise the
        // first follow would read one of them.
        drainStarted()
        // follow asserts the client claimed the link and idles the main looper so that posted
        // navigation runs. It returns the newest started intent, or null if none was started, and
        // drains the rest so that nothing carries over to the next link.
        fun follow(link: String): Intent? {
            assertTrue(client.shouldOverrideUrlLoading(webView, request(link)))
            ShadowLooper.idleMainLooper()
            return shadowOf(app).nextStartedActivity.also { drainStarted() }
        }
        val site = "https://www.turf-site.example"
        // The table maps each path to its expected screen class and a check on that screen's
        // intent. For example, "?type=1&raceId=104" on the bet path must give BookActivity with
        // the Int extra 104 and screenType "At Yarışı". The same path without a query must carry
        // no raceId at all, and an unknown path falls back to HomeActivity.
        mapOf<String, Pair<Class<*>, (Intent) -> Unit>>(
            "/" to (HomeActivity::class.java to {}),
            "/hesabim/kuponlarim" to (MyCouponsActivity::class.java to {}),
            "/kampanyalar" to (CampaignsActivity::class.java to {}),
            "/kampanyalar/15" to (WebViewActivity::class.java to { assertEquals("$site/turfsite-kampanyalar-webview/15", it.getStringExtra("url")) }),
            "/tjk-at-yarisi/tjk-program" to (PridaLorActivity::class.java to {}),
            "/tjk-at-yarisi/uzman-yorumlari" to (AllAuthorsActivity::class.java to {}),
            "/tjk-at-yarisi/tjk-sabit-ihtimalli-bahis" to (FobActivity::class.java to {}),
            "/tjk-at-yarisi/tjk-bahis-yap?raceId=103" to (BookActivity::class.java to { assertEquals(103, it.getIntExtra("raceId", 0)) }),
            "/tjk-at-yarisi/tjk-bahis-yap?type=1&raceId=104" to (BookActivity::class.java to {
                // The query value "104" arrives as text but is expected as an Int extra, which
                // getIntExtra would otherwise read as the default 0.
                assertEquals("At Yarışı", it.getStringExtra("screenType")); assertEquals(104, it.getIntExtra("raceId", 0))
            }),
            "/tjk-at-yarisi/tjk-bahis-yap" to (BookActivity::class.java to { assertFalse(it.hasExtra("raceId")) }),
            "/tjk-at-yarisi/agf-bahis-yap" to (DraveLixActivity::class.java to {}),
            "/tjk-at-yarisi/tjk-altili-sonuclari" to (ResultSummeryActivity::class.java to {}),
            "/tjk-at-yarisi/hazir-kuponlar" to (PrivoMexActivity::class.java to {}),
            "/uyelik/uye-ol?ref=R-77" to (HomeActivity::class.java to { assertTrue(it.getBooleanExtra("IS_REDIRECT_REGISTER", false)) }),
            "/sifremi-sifirla/KOD123" to (ResetPasswordActivity::class.java to { assertEquals("KOD123", it.getStringExtra("code")) }),
            "/kayitlar" to (RecordActivity::class.java to { assertEquals("record", it.getStringExtra("serviceType")) }),
            "/deklareler" to (RecordActivity::class.java to { assertEquals("declaration", it.getStringExtra("serviceType")) }),
            "/sss" to (WebViewActivity::class.java to { assertEquals("$site/turfsite-yardim-webview", it.getStringExtra("url")) }),
            "/altili-ne-verir" to (SolriBexHomeActivity::class.java to {}),
            "/sanal-oyunlar" to (HomeActivity::class.java to { assertTrue(it.getBooleanExtra("IS_REDIRECT_VIRTUAL", false)) }),
            "/sayisal-oyunlar/sayisal-loto" to (HomeActivity::class.java to {
                // The path's last segment is expected to come through unchanged as the gameSlug
                // extra.
                assertTrue(it.getBooleanExtra("IS_REDIRECT_LOTTERY", false)); assertEquals("sayisal-loto", it.getStringExtra("gameSlug"))
            }),
            "/paylasilan-kupon/tjk/PC-1" to (SharedCouponActivity::class.java to { assertEquals("PC-1", it.getStringExtra("publicCouponId")) }),
            "/web/hakkimizda" to (WebViewActivity::class.java to {
                // A /web/ path keeps its own address under the site and sets dynamicTitle, unlike
                // /sss, which is sent to a separate web-view address.
                assertEquals("$site/web/hakkimizda", it.getStringExtra("url")); assertTrue(it.getBooleanExtra("dynamicTitle", false))
            }),
            "/bilinmeyen-sayfa" to (HomeActivity::class.java to {}),
        ).forEach { (path, expected) ->
            val opened = follow(site + path)
            // The path is the failure message, so a mismatch names the link. A null intent gives a
            // null class name and fails here, before the !! below.
            assertEquals(path, expected.first.name, opened?.component?.className)
            // The extras check runs only once the screen class has matched.
            expected.second(opened!!)
        }
        // a registration link keeps its reference for the sign-up
        assertEquals("R-77", (page.viewModel as webviewmodel.WebViewModel).scope.getString("REGISTER_REFERENCE_ID"))
        // the download link opens the download page outside the app
        assertEquals(Uri.parse("https://indir.turf-site.example"), follow("https://indir.turf-site.example/android")?.data)
        // a game switched off in the config leaves its link without effect
        AppConfig.games = AppConfig.games.copy(isLottery = false, isVirtual = false, isDBOX = false)
        // With the three game flags off, each link is still claimed, because follow asserts true,
        // but it must start no activity at all.
        listOf("/sayisal-oyunlar", "/sanal-oyunlar", "/kazi-kazan").forEach { assertNull(it, follow(site + it)) }
        // live TV opens in place of the page
        assertEquals(TvActivity::class.java.name, follow("$site/tjk-at-yarisi/tjk-tv-canli-izle")?.component?.className)
        // Besides starting TvActivity, the TV link is expected to finish the web view page itself.
        assertTrue(page.isFinishing)
    }

    /** A photo-finish link in a race's statistics page shows the photo-finish dialog with the race's place and date. */
    @Test
    fun aPhotoFinishLinkShowsItsDialog() {
        // The race and run ids are given as strings here, and the statistics page reads them when
        // it is created.
        val intent = Intent(app, StatisticsActivity::class.java).putExtra("raceId", "103").putExtra("runId", "1")
        val page = Robolectric.buildActivity(StatisticsActivity::class.java, intent).setup().get()
        // This page's web view is not reached through a binding, so it is found by a depth-first
        // search of the content view.
        val webView = page.findViewById<ViewGroup>(android.R.id.content).let(::findWebView)!!
        // Earlier dialogs are cleared so that getLatestDialog can only return one shown for this
        // link.
        ShadowDialog.reset()
        // The return value is not checked here; only the dialog it leads to is.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
            webView, request("belvavik://foto?type=1&filename=http://127.0.0.1/pf/kosu1.jpg&belvavikAdi=Ankara&tarih=13.12.2026")
        )
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PhotoFinishDialog && dialog.isShowing)
        // The texts of every TextView in the dialog's window are collected and then searched for
        // the place and the date.
        val texts = texts(dialog.window!!.decorView)
        // The collected texts are the failure message; the place and date come from the link's
        // belvavikAdi and tarih parameters.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ankara", "13.12.2026")))
    }

    /**
     * A minimal request: a main-frame GET with a user gesture, not a redirect, and with no
     * headers.
     */
    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The search goes depth-first in child order and returns the first WebView found, or null if
     * there is none.
     */
    private fun findWebView(view: View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The search goes depth-first in child order; views that are neither TextViews nor groups add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each call to nextStartedActivity removes one queued intent, so the loop ends once the queue
     * is empty.
     */
    private fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) Unit
    }
}
