package app.notification

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.belvavik.android.R
import android.content.Intent
import android.net.Uri
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.framework.BelvavikFirebaseMessagingService
import com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.obsalio.NMPushActionActivity
import com.obsalio.Obsalio
import app.location.GoogleProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvavik.android.presentation.ui.webview.WebViewActivity
import org.junit.Assert.assertFalse
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A push through the app's messaging service and its tap, and a link opened from outside, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest : StandInJobTest() {
    /** Home's compositions run on this clock, which moves by hand: its TV animation loops for as long as it shows. */
    @get:Rule val compose = createEmptyComposeRule()

    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** This host lacks Play services; a phone that has them registers the push component's FCM provider at start (NMFCMProvider). */
    @Before
    fun playServicesPhone() {
        Obsalio.registerProviderComponent(GoogleProvider(app), null)
    }

    /** A message carrying the push component's key is shown as its notification; the member's token reaches the server. */
    @Test
    fun aPushIsShownAndTheTokenIsRegistered() {
        BelvavikApp.authToken = logInThroughRepository()
        val service = Robolectric.buildService(BelvavikFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push(42, """{"targetUrl":"https://www.turf-site.example/kazi-kazan?gameType=ALTIN_KAZI"}"""))
        settle { shadowOf(notifications).getNotification(42) != null }
        assertNotNull(shadowOf(notifications).getNotification(42))

        service.syncStoredToken()
        val member = seed.getAsJsonArray("members")[0].asJsonObject
        settle { member.has("pushToken") }
        assertEquals(DEVICE_TOKEN, member.get("pushToken")?.asString)
        assertEquals("ANDROID", member.get("pushPlatform")?.asString)
    }

    /** Tapping the notification while the app is open hands the push to the app, which opens the target's screen (a marketing push after asking). */
    @Test
    fun tappingAPushOpensItsTarget() {
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Robolectric.buildActivity(HomeActivity::class.java, startedUntil { it.component?.className == HomeActivity::class.java.name }).setup()
        settle { false }
        val service = Robolectric.buildService(BelvavikFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push(43, """{"targetUrl":"https://www.turf-site.example/kazi-kazan?gameType=ALTIN_KAZI"}"""))
        settle { shadowOf(notifications).getNotification(43) != null }
        drainStarted()

        val tap = shadowOf(shadowOf(notifications).getNotification(43).contentIntent).savedIntent
        assertEquals(NMPushActionActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(NMPushActionActivity::class.java, tap).setup()
        val opened = startedUntil { it.component?.className == DboxActivity::class.java.name }
        assertEquals("ALTIN_KAZI", opened.getStringExtra("gameType"))

        // a marketing push asks first: its dialog's positive answer opens the target
        ShadowDialog.reset()
        service.onMessageReceived(push(44, """{"marketing":"1","targetUrl":"https://www.turf-site.example/kazi-kazan?gameType=YILDIZ_KAZI"}"""))
        settle { shadowOf(notifications).getNotification(44) != null }
        Robolectric.buildActivity(NMPushActionActivity::class.java, shadowOf(shadowOf(notifications).getNotification(44).contentIntent).savedIntent).setup()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.pushDialogPositive), ask.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("YILDIZ_KAZI", startedUntil { it.component?.className == DboxActivity::class.java.name }.getStringExtra("gameType"))
    }

    /**
     * A push that comes while no screen shows is posted through the application; its tap starts the launcher screen,
     * which opens home, and home opens the push's target.
     */
    @Test
    fun aPushTappedWithNoScreenShowingOpensHomeThenItsTarget() {
        compose.mainClock.autoAdvance = false
        val service = Robolectric.buildService(BelvavikFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("100000000000@fcm.googleapis.com").addData("id", "46").addData("title", "Kazı Kazan")
            .addData("message", "Yeni oyun").addData("targetUrl", "https://www.turf-site.example/kazi-kazan?gameType=ALTIN_KAZI").build())
        settle { shadowOf(notifications).getNotification(46) != null }
        val tap = shadowOf(shadowOf(notifications).getNotification(46).contentIntent).savedIntent
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        Robolectric.buildActivity(HomeActivity::class.java, startedUntil { it.component?.className == HomeActivity::class.java.name }).setup()
        assertEquals("ALTIN_KAZI", startedUntil { it.component?.className == DboxActivity::class.java.name }.getStringExtra("gameType"))
        assertEquals(null, BelvavikApp.pushData)
    }

    /** A site link given to the app from outside starts the launcher screen, which opens home and then the link's screen. */
    @Test
    fun aSiteLinkOpensItsScreen() {
        compose.mainClock.autoAdvance = false
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.turf-site.example/kazi-kazan?gameType=YILDIZ_KAZI"))
            .setPackage(app.packageName)
        val handler = app.packageManager.resolveActivity(link, 0)
        assertEquals(SplashActivity::class.java.name, handler?.activityInfo?.name)
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        startedUntil { it.component?.className == HomeActivity::class.java.name }
        val opened = startedUntil { it.component?.className == DboxActivity::class.java.name }
        assertEquals("YILDIZ_KAZI", opened.getStringExtra("gameType"))
        // the app's own scheme names the route where the site's address has its path
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("com.turfsite.android://hesabim/kuponlarim"))).setup()
        startedUntil { it.component?.className == MyCouponsActivity::class.java.name }
    }

    /** An in-app message push is shown as a banner on the open screen; its tap opens its link and takes the banner away. */
    @Test
    fun anInAppMessageIsShownOnTheOpenScreen() {
        val page = Intent(app, WebViewActivity::class.java).putExtra("url", "https://www.racing-app.example/yardim").putExtra("isLoginRequire", false)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        drainStarted()
        val service = Robolectric.buildService(BelvavikFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("100000000000@fcm.googleapis.com").addData("_nm",
            """{"pid":"45","pinst":"450","pt":10,"iam":{"title":"Kampanya","text":"Bugün çift puan"},"act":{"at":2,"dl":"https://www.turf-site.example/kazi-kazan"}}""").build())
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        settle { texts(content).contains("Kampanya") }
        assertTrue(texts(content).containsAll(listOf("Kampanya", "Bugün çift puan")))
        content.getChildAt(content.childCount - 1).performClick()
        assertEquals("https://www.turf-site.example/kazi-kazan", startedUntil { it.action == Intent.ACTION_VIEW }.dataString)
        assertFalse(texts(content).contains("Kampanya"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun push(id: Int, params: String): RemoteMessage = RemoteMessage.Builder("100000000000@fcm.googleapis.com")
        .addData("_nm", """{"pid":"$id","pt":1,"ps":{"st":0,"ct":"Kazı Kazan","cx":"Yeni oyun"},"act":{"at":0},"prms":$params}""")
        .build()

    /** The started screens, oldest first (Robolectric hands out the latest first). */
    private val started = mutableListOf<Intent>()

    private fun startedUntil(wanted: (Intent) -> Boolean): Intent {
        repeat(60) {
            generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().let(started::addAll)
            started.firstOrNull(wanted)?.let { started.remove(it); return it }
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("the screen wanted was not started; started: $started")
    }

    private fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) Unit
        started.clear()
    }
}
