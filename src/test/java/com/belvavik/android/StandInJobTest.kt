package com.belvavik.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvavik.host.AndroidKeyStoreStandIn
import com.belvavik.host.Start
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import standin.StandInBackend
import standin.StandInServer
import java.time.Clock

/** What each job test through the screens starts from: a logged-out app over a stand-in server of its own seed. */
abstract class StandInJobTest {
    protected val app: Application = ApplicationProvider.getApplicationContext()
    protected val seed: JsonObject = StandInBackend::class.java.getResourceAsStream("/standin/seed.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }
    protected val server = StandInServer(StandInBackend(seed, Clock.systemDefaultZone()))

    @Before
    fun startStandIn() {
        AndroidKeyStoreStandIn.install()
        BelvavikApp.logout()
        server.listen()
        Start.installProviders(app)
    }

    @After
    fun stopStandIn() {
        server.close()
        BelvavikApp.logout()
    }
}
