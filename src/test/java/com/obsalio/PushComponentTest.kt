/*
 * Points the ApiHost system property at an OkHttp MockWebServer before DI is initialised, then
 * drives the SDK's push manager, request sender and network manager directly. Results are read
 * from the requests the server receives, from Robolectric's shadows and from the request rows in
 * the Room database. The tests cover a shown notification and its tap, failed events kept and
 * retried on 5xx and dropped on 4xx, queued rows sent by a new network manager, token and user
 * registration once a session opens, the web popup activity, and how background popups are kept.
 * The NMSDKModule objects outlive each test, so tests reset the session id, popup and force flag
 * they rely on.
 */
package com.obsalio

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.belvavik.android.models.notification.MyObsalioUser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushComponentTest {
    private val server = MockWebServer()
    private lateinit var context: Application

    @Before
    fun setUp() {
        server.start()
        // server.url("/") ends in a slash; trimming it keeps joined paths such as /v1/event/fire
        // from getting a double slash.
        System.setProperty(app.network.ApiHost.PROPERTY, server.url("/").toString().trimEnd('/'))
        context = ApplicationProvider.getApplicationContext()
        NMMainModule.INSTANCE.initializeDI(context)
    }

    @After
    fun tearDown() {
        // Cleared so later tests don't inherit the address of a server that has shut down.
        System.clearProperty(app.network.ApiHost.PROPERTY)
        server.shutdown()
    }

    /**
     * handlePushMessage gets the push JSON as a string under the "_nm" key of the data bundle.
     */
    private fun push(json: String) = Bundle().apply { putString("_nm", json) }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Reads the request rows kept in the Room database, passing the current time.
     */
    private fun storedRequests() = NMRoom.getDatabase(context).obsalioRoomDao().getAllRequests(System.currentTimeMillis())

    @Test
    fun pushIsShownAsNotificationAndItsTapOpensTheDeepLink() {
        val data = push(
            """{"pid":"42","pt":1,"dr":true,"ps":{"st":0,"ct":"Kupon","cx":"Kuponunuz kazandı"},
               "act":{"at":2,"dl":"belvavik://coupons"}}"""
        )
        // MockWebServer answers in enqueue order; this body answers the delivery event.
        server.enqueue(MockResponse().setBody("{}"))
        NMSDKModule.pushManager.handlePushMessage(context, "sender", data)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id 42 is the payload's "pid" of "42".
        val notification = shadowOf(manager).getNotification(42)
        assertNotNull(notification)
        assertEquals("Kupon", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Kuponunuz kazandı", notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString())
        // the delivery event goes to /event/fire
        val delivery = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/v1/event/fire", delivery.path)
        assertTrue(delivery.body.readUtf8().contains("\"code\":\"n:pr\""))

        // the tap (content intent) reaches the action activity, which opens the deep link in the app
        val intent = Intent(shadowOf(notification.contentIntent).savedIntent)
        assertEquals("com.obsalio.push.intent.OPEN", intent.action)
        // Runs the action handling directly instead of launching an activity from the
        // PendingIntent.
        NMPushActionUtil.executePush(context, intent)
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("belvavik://coupons", opened.dataString)
        // The package restricts the ACTION_VIEW intent to this app, so the deep link opens here.
        assertEquals(context.packageName, opened.`package`)
    }

    @Test
    fun failedEventStaysQueuedAndIsRetriedClientErrorsAreDropped() {
        server.enqueue(MockResponse().setResponseCode(503))
        NMSDKModule.requestSender.sendRequestPushReceiveEvent(EventPushReceive("7", "70"))
        val first = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/v1/event/fire", first.path)
        // Waiting for sending to pause shows the 503 was handled before the queue is checked.
        waitFor("send to stop") { !NMSDKModule.networkManager.canSendRequest.value }
        // kept in the database and not sent again before the retry timer
        waitFor("stored row") { storedRequests().size == 1 }
        // No request within 300 ms shows the failed event is not resent at once.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

        // the retry timer lets the queue go again: the same event is sent and, delivered, removed
        server.enqueue(MockResponse().setBody("{}"))
        NMSDKModule.networkManager.canSendRequest.value = true
        val retry = server.takeRequest(10, TimeUnit.SECONDS)!!
        // Identical bodies show the same stored request was resent, not a new one built.
        assertEquals(first.body.readUtf8(), retry.body.readUtf8())
        waitFor("row removed") { storedRequests().isEmpty() }

        // a 4xx answer is final: the request leaves the queue without a retry
        server.enqueue(MockResponse().setResponseCode(400))
        NMSDKModule.requestSender.sendRequestPushDismissEvent(EventPushDismiss("8", "80"))
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS))
        // Unlike the 503 case, the row goes and sending is not paused.
        waitFor("dropped") { storedRequests().isEmpty() && NMSDKModule.networkManager.canSendRequest.value }
    }

    @Test
    fun queuedEventsSurviveARestart() {
        // A 500 keeps the row in the queue, as the 503 above did.
        server.enqueue(MockResponse().setResponseCode(500))
        NMSDKModule.requestSender.sendRequestPushReceiveEvent(EventPushReceive("9", "90"))
        server.takeRequest(10, TimeUnit.SECONDS)!!
        waitFor("stored row") { storedRequests().size == 1 }

        // a new network manager (the app started again) reads the row back and sends it
        server.enqueue(MockResponse().setBody("{}"))
        // Sending resumes with no canSendRequest change, so the new manager reads the stored row
        // on its own.
        NMSDKModule.networkManager = NetworkManager()
        val resent = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(resent.body.readUtf8().contains("\"pid\":\"9\""))
        waitFor("row removed") { storedRequests().isEmpty() }
    }

    @Test
    fun tokenAndUserAreRegisteredOnceASessionStarts() {
        // The token arrives before the sender id is set and before any session exists.
        NMSDKModule.pushManager.handlePushToken(context, "sender", "token-1", true)
        NMSDKModule.stateManager.pushSenderId = "sender"
        Obsalio.updateUser(MyObsalioUser().apply {
            userId = "member-1"
            setPushTypes(listOf("ANNOUNCEMENT"))
            setNightPush(true)
        })
        // both wait for a session
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

        // Three answers in call order: session init (whose sid must appear in the register body),
        // push register, user update.
        server.enqueue(MockResponse().setBody("""{"sid":"session-1"}"""))
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))
        NMSDKModule.requestSender.sendRequestSessionInit()
        assertEquals("/v1/session/init", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        val register = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/v1/push/register", register.path)
        val registerBody = register.body.readUtf8()
        // The body is the failure message, so a mismatch shows what was sent.
        assertTrue(registerBody, registerBody.contains("\"tkn\":\"token-1\"") && registerBody.contains("\"sid\":\"session-1\""))
        val user = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/v1/user/update", user.path)
        val userBody = user.body.readUtf8()
        // The user's id, push types and night-push flag must show up as "xid", "mu" and "at":
        // true.
        assertTrue(userBody, userBody.contains("\"xid\":\"member-1\"") && userBody.contains("\"mu\":[\"ANNOUNCEMENT\"]") && userBody.contains("\"at\":true"))
        // the same token again is not registered twice
        NMSDKModule.pushManager.handlePushToken(context, "sender", "token-1", false)
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun webWidgetPopupShowsItsPageAndBackReportsTheDismissal() {
        // A session id is set directly, so no session init request comes before the dismissal
        // request.
        NMSDKModule.stateManager.identifiers.sessionId = "session-2"
        NMSDKModule.pushManager.handlePushMessage(context, "sender", push("""{"pid":"5","pinst":"50","pt":3,"act":{"at":4,"html":"<p>Kampanya</p>"}}"""))
        val started = shadowOf(context).nextStartedActivity
        assertEquals(ObsalioWebViewPopupActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(ObsalioWebViewPopupActivity::class.java, started).setup().get()
        val webView = activity.findViewById<WebView>(R.id.obsalio_web_view)
        // Robolectric's shadow records the HTML passed to loadDataWithBaseURL.
        assertEquals("<p>Kampanya</p>", shadowOf(webView).lastLoadDataWithBaseURL.data)

        server.enqueue(MockResponse().setBody("{}"))
        // The back press must both send the dismissal event and finish the activity.
        activity.onBackPressed()
        val dismiss = server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(dismiss, dismiss.contains("\"code\":\"n:pod\"") && dismiss.contains("\"pid\":\"5\""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun popupsInTheBackgroundAreKeptUnlessInstant() {
        // The popup slot is shared state, so any popup from earlier tests is cleared first.
        NMSDKModule.stateManager.removePopup()
        // This push carries "ins":true and must not be kept.
        NMSDKModule.pushManager.handlePushMessage(context, "sender", push("""{"pid":"1","pt":3,"ins":true,"act":{"at":1}}"""))
        assertNull(NMSDKModule.stateManager.popup)
        NMSDKModule.pushManager.handlePushMessage(context, "sender", push("""{"pid":"2","pt":3,"act":{"at":1}}"""))
        assertEquals("2", NMSDKModule.stateManager.popup?.id)
        // a force-update popup blocks the popups after it
        NMSDKModule.pushManager.handlePushMessage(context, "sender", push("""{"pid":"3","pt":13,"act":{"at":5}}"""))
        NMSDKModule.pushManager.handlePushMessage(context, "sender", push("""{"pid":"4","pt":3,"act":{"at":1}}"""))
        assertEquals("3", NMSDKModule.stateManager.popup?.id)
        // Resets the force flag so later tests are not blocked by it.
        NMSDKModule.stateManager.isForcePopupActive = false
    }
}
