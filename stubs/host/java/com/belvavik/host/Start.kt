package com.belvavik.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start: the host's part of running the app here. It starts the stand-in backend (stubs/server) on
 * 127.0.0.1, then, as a phone would, opens the launcher activity that the manifest names through the
 * Application class, follows each screen that the app itself starts, prints the text each one shows
 * (and the pictures it fetched from the server) and saves a PNG of it under target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /** Compose's frames follow this clock, moved on as the main looper's is: home's TV animation loops for as long as it shows. */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        compose.mainClock.autoAdvance = false
        StandInServer.start().use { server ->
            // A phone has its keystore, so the app's encrypted preferences keep what it saves (a remembered login).
            AndroidKeyStoreStandIn.install()
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            installProviders(app)
            goOnline(app)
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val screens = File("target/screens").apply { mkdirs() }
            var shown = 0
            while (intent != null && shown < MAX_SCREENS) {
                val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
                settle(app)
                shown++
                println("== ${activityClass.simpleName}")
                print(activity.window.decorView, "  ")
                server.backend.mediaServed.forEach { println("  [picture $it]") }
                server.backend.mediaServed.clear()
                save(activity.window.decorView, File(screens, "%02d-%s.png".format(shown, activityClass.simpleName)))
                intent = shadowOf(app).nextStartedActivity
            }
        }
    }

    /**
     * Lets the app's calls to the server answer and the main thread run what they post, its clock
     * moving on as a phone's would, until the screen starts the next one or the time is up.
     */
    private fun settle(app: android.app.Application) {
        repeat(SETTLE_ROUNDS) {
            Thread.sleep(SETTLE_PAUSE_MS)
            compose.mainClock.advanceTimeBy(SETTLE_PAUSE_MS)
            ShadowLooper.idleMainLooper(SETTLE_PAUSE_MS, TimeUnit.MILLISECONDS)
            if (shadowOf(app).peekNextStartedActivity() != null) return
        }
    }

    /** The visible texts of a view tree, Compose content included (through its semantics). */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(indent + view.text)
        if (view is ViewRootForTest) print(view.semanticsOwner.unmergedRootSemanticsNode, indent)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }

    private fun print(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        texts.filter { it.isNotBlank() }.forEach { println(indent + it) }
        node.children.forEach { print(it, indent) }
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (saved ${file.path})")
    }

    companion object {
        /** What a phone does as the app starts and this host does not by itself: creates the manifest's providers. */
        @JvmStatic
        fun installProviders(app: android.app.Application) {
            // No crash report leaves the host: Crashlytics' own switch for automatic data collection is off.
            app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
            val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
            info.providers.orEmpty().forEach {
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(android.content.ContentProvider::class.java), it.authority)
            }
        }

        /** The phone is on Wi-Fi, so the app's image loader fetches the pictures the screens show. */
        @JvmStatic
        fun goOnline(app: android.app.Application) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
            connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, online) }
        }

        private const val MAX_SCREENS = 4
        private const val SETTLE_ROUNDS = 40
        private const val SETTLE_PAUSE_MS = 250L
    }
}
