/*
 * Starts a test backend before each DI initialisation and checks that the state manager's base URL
 * is that backend's. One test hands over a push token while no session exists, then opens a
 * session and waits until the backend lists that token. Another feeds push data maps to
 * PushPayloadParser and checks how a JSON string under "payload" is flattened. waitFor idles the
 * main looper so callbacks posted by the SDK can run while the test polls.
 */
package com.obsalio

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.push.PushPayloadParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The push component against the stand-in backend: its address is the app's one setting (ApiHost),
 * so the device's push token reaches the backend once a session is open.
 */
@RunWith(RobolectricTestRunner::class)
class PushBackendTest {
    private lateinit var server: StandInServer
    private lateinit var context: Application

    @Before
    fun setUp() {
        server = StandInServer.start()
        context = ApplicationProvider.getApplicationContext()
        // initializeDI comes after the server has started; the first assertion of the token test
        // checks that the state manager picked up the server's address.
        NMMainModule.INSTANCE.initializeDI(context)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Polls every 20 ms and idles the main looper each round. After 10 s, check throws an
     * IllegalStateException that names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun pushTokenIsRegisteredWithTheBackendOnceASessionIsOpen() {
        assertEquals(server.baseUrl(), NMSDKModule.stateManager.baseUrl)
        // With no session id, the token handed over below cannot be registered until the init that
        // follows.
        NMSDKModule.stateManager.identifiers.sessionId = null
        // Matches the sender argument of handlePushToken below.
        NMSDKModule.stateManager.pushSenderId = "sender"
        NMSDKModule.pushManager.handlePushToken(context, "sender", "device-token-1", true)

        NMSDKModule.requestSender.sendRequestSessionInit()
        waitFor("session") { NMSDKModule.stateManager.identifiers.sessionId != null }
        // Equality with a one-element list also fails if the token was registered twice.
        waitFor("token at the backend") { server.backend.pushTokens() == listOf("device-token-1") }
    }

    @Test
    fun appPushPayloadIsFlattenedForTheSplashScreen() {
        val parsed = PushPayloadParser().parse(
            mapOf("id" to "12", "payload" to """{"title":"Kupon","targetUrl":"belvavik://coupons","n":{"x":1}}""")
        )
        assertEquals(mapOf("id" to "12", "title" to "Kupon", "targetUrl" to "belvavik://coupons"), parsed)
        // text that only looks like JSON stays as it is
        assertTrue(PushPayloadParser().parse(mapOf("message" to "{kampanya")).containsValue("{kampanya"))
    }
}
