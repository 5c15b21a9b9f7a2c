/*
 * Drives home's bottom bar through the real view tree. Each tab is found by its visible label and
 * clicked on its nearest clickable ancestor, and the intent that click starts is then taken from
 * the application's queue of started activities. Taking an intent removes it from that queue, so
 * each check sees only what the last tap opened. The my-coupons intent is kept and used to build
 * that screen for a guest, and the only screen it may start is the login screen.
 */
package com.belvavik.android.presentation.ui.home

import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.authentication.login.LoginActivity
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import com.belvavik.android.presentation.ui.privomex.PrivoMexActivity
import com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home screen's bottom navigation against the stand-in server: which screen each tab opens. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationJobTest : StandInJobTest() {
    /** Home's compositions run on the test's clock: its TV animation loops for as long as it shows. */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun eachTabOpensItsScreenAndMyCouponsAsksAGuestToLogIn() {
        val home = openHomeInFront(compose.mainClock)
        // mapOf keeps insertion order, so the tabs are tapped in the order written. Each label is
        // also the assertion's message, so a failure names the tab.
        val tabs = mapOf(
            "Hazır Kupon" to PrivoMexActivity::class.java,
            "Bahis Yap" to BookActivity::class.java,
            "Sonuçlar" to ResultSummeryActivity::class.java,
            "Biletlerim" to MyCouponsActivity::class.java,
        )
        // Stays null unless the my-coupons tab reported its intent; the loop's assertion fails
        // first if that tab started nothing.
        var myCoupons: Intent? = null
        tabs.forEach { (label, screen) ->
            tap(home, label)
            val next = shadowOf(app).nextStartedActivity
            assertEquals(label, screen.name, next?.component?.className)
            if (screen == MyCouponsActivity::class.java) myCoupons = next
        }

        // A guest who opens my coupons is sent to the login screen, and only there.
        Robolectric.buildActivity(MyCouponsActivity::class.java, myCoupons).setup()
        settle()
        // generateSequence stops at the first null, so this drains every activity started since
        // the last tab. The list must be exactly the login screen, which also fails on a second or
        // stray start.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(started.toString(), listOf(LoginActivity::class.java.name), started)
    }

    /** Taps the tab whose label shows [label], as a finger does: the label's tab takes the click. */
    private fun tap(activity: Activity, label: String) {
        val text = find(activity.window.decorView, label) ?: throw AssertionError("no tab labelled $label")
        var target: View = text
        // The label is usually a child of the view that holds the click listener, so the walk
        // climbs parents until one is clickable.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        // Runs the work the click posted to the main looper, so a started activity is recorded
        // before the caller reads it.
        ShadowLooper.idleMainLooper()
    }

    private fun find(view: View, label: String): TextView? {
        // Depth-first search: the first visible text view whose whole text equals the label wins,
        // so a label that also appears later in the tree is never reached.
        if (view is TextView && view.text.toString() == label && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), label)?.let { return it }
        return null
    }

    private fun settle() {
        // Twelve rounds of 250 ms give background threads up to three seconds of real time. After
        // each sleep the main looper's clock moves by the same amount, so posted and delayed
        // main-thread work runs too.
        repeat(12) {
            Thread.sleep(250)
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        }
    }
}
