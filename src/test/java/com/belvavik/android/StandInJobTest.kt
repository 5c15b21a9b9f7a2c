package com.belvavik.android

import android.app.Application
import app.support2.AppConfig
import androidx.test.core.app.ApplicationProvider
import com.belvavik.host.AndroidKeyStoreStandIn
import com.belvavik.host.Start
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import standin.StandInBackend
import standin.StandInServer
import java.time.Clock
import java.util.Date

/** What each job test through the screens starts from: a logged-out app over a stand-in server of its own seed, its config applied. */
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
        // As after the splash: no screen of an earlier test stands as the current one, and the server's config is applied.
        BelvavikApp.currentActivity = null
        AppConfig.applyConfig(runBlocking { BelvavikApp.component.contentRepository.getConfig().first() }.data, Date())
    }

    @After
    fun stopStandIn() {
        server.close()
        BelvavikApp.logout()
    }
}
