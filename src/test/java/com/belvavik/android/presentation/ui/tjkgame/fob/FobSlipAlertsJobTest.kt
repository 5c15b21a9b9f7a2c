/*
 * Checks the slip's super-odd alerts for a member outside the campaign, on a screen tall enough to
 * lay out the alert sheet. The join alert is limited to once a day by a time stamp under
 * LAST_ALERT in preferences. logIn saves and clears that stamp so the alert can show, and
 * restoreLastAlert puts it back, so no test leaves its stamp behind. The alert's text reacts only
 * to real touches, so tap() finds its node in the semantics tree and sends down and up events at
 * its center.
 */
package com.belvavik.android.presentation.ui.tjkgame.fob

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.fob.model.FobEarningLimit
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.StandInJobTest
import com.belvavik.android.models.Member
import com.belvavik.android.presentation.ui.campaigns.CampaignsActivity
import com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity
import com.belvavik.android.presentation.ui.webview.WebViewActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The FOB slip's super-odd alerts against the stand-in server, on a phone-sized screen (the alert sheet is taller than the host's default). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class FobSlipAlertsJobTest : StandInJobTest() {
    /**
     * Read through a getter each time, so it always uses the app component that is current when
     * called.
     */
    private val preferences get() = BelvavikApp.component.preferencesHelper
    /** When the join-campaign alert last showed before this test, or -1 when it never did. */
    private var lastAlert = -1L

    @Before
    fun logIn() {
        // The stamp is saved and then cleared, so the alert is free to show no matter what an
        // earlier test stored.
        lastAlert = preferences.getLong(LAST_ALERT, -1L)
        preferences.remove(LAST_ALERT)
        logInThroughRepository()
        BelvavikApp.member = Member().apply { userInfo = runBlocking { BelvavikApp.component.userRepository.fetchUserInfo().first() }.data }
    }

    @After
    fun restoreLastAlert() {
        // -1 means there was no stamp before the test, so the key is removed rather than written.
        if (lastAlert < 0) preferences.remove(LAST_ALERT) else preferences.putLong(LAST_ALERT, lastAlert)
    }

    /**
     * A member outside the super-odd campaign (the server keeps no daily limit of theirs) who picks a super-odd run:
     * the slip shows the passive earning state (the odd beside the super odd it would pay) and the join-campaign
     * alert, whose text opens the campaign's detail page to join it. The alert shows once a day: the slip opened
     * again shows none.
     */
    @Test
    fun aSuperOddPickOutsideTheCampaignShowsTheJoinAlertOnceADayWhichOpensTheCampaign() {
        // Without a daily limit on campaign 11 the member counts as outside it, which makes the
        // slip's limit Passive instead of Active.
        seed.getAsJsonArray("campaigns").map { it.asJsonObject }.first { it["id"].asInt == 11 }.remove("dailyMaxEarning")
        val race = Robolectric.buildActivity(FobActivity::class.java).setup().get()
        settle { race.viewModel.uiState.value.horseListType.horseList.isNotEmpty() }
        race.viewModel.onHorseSelected(race.viewModel.uiState.value.horseListType.horseList.first { it.no == 1 })
        settle { race.viewModel.uiState.value.pickCount == 1 }

        val slip = Robolectric.buildActivity(FobJalvedorActivity::class.java).setup().get()
        val vm = slip.viewModel
        settle { vm.uiState.value.horseList.isNotEmpty() && vm.uiState.value.isShowSuperOddAlertJoinCamp }
        val limit = vm.uiState.value.superOddEarningLimit as FobEarningLimit.Passive
        // The plain odd is 2.4 and the super odd is 2.4 × 1.1 = 2.64, rounded to cents before the
        // pair is compared.
        assertEquals(2.4 to 2.64, limit.odd to Math.round(limit.superOdd * 100) / 100.0)
        // Showing the alert stamps LAST_ALERT with the current time, so the stamp must be less
        // than a minute old.
        assertTrue(System.currentTimeMillis() - preferences.getLong(LAST_ALERT, 0L) < 60_000L)

        // Drains every activity started so far, so the next read sees only what the alert's tap
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(slip, app.getString(R.string.fob_super_odd_description))
        settle { !vm.uiState.value.isShowSuperOddAlertJoinCamp }
        val campaigns = next(CampaignsActivity::class.java)
        assertEquals(11, campaigns?.getIntExtra("CAMP_DETAIL_ID", -1))
        // The slip closes itself as it sends the member to the campaign.
        assertTrue(slip.isFinishing)

        // A second slip, opened the same day, finds today's stamp. It waits for the Passive limit,
        // so the missing alert is checked only after the limit has loaded.
        val again = Robolectric.buildActivity(FobJalvedorActivity::class.java).setup().get().viewModel
        settle { again.uiState.value.superOddEarningLimit is FobEarningLimit.Passive }
        assertEquals(false, again.uiState.value.isShowSuperOddAlertJoinCamp)

        // Built with the captured intent carrying CAMP_DETAIL_ID 11, the campaigns screen opens
        // that campaign's web page by itself.
        Robolectric.buildActivity(CampaignsActivity::class.java, campaigns).setup().get()
        var page: Intent? = null
        // Each read of nextStartedActivity consumes the intent, so it is kept in page when it
        // first appears.
        settle { shadowOf(app).nextStartedActivity?.also { page = it } != null }
        assertEquals(WebViewActivity::class.java.name, page?.component?.className)
        assertEquals("https://www.portal.example/kampanyalar-webview/super-oran", page?.getStringExtra("url"))
    }

    /** Taps the middle of the text on the screen, as a finger does (the alert's text reacts to taps, not to accessibility clicks). */
    private fun tap(screen: Activity, text: String) {
        // Returns the first ViewRootForTest found depth first below the view: the Compose host
        // holding the alert's semantics.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Flattens a semantics node and all its children, in pre-order, into one list.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Idling 100 ms first lets the sheet lay out, so the node's bounds are final when they are
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val node = all(root(screen.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // boundsInWindow is in window coordinates, which the decor view's touch events use as they
        // are.
        val at = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        // Both events share the same down time; the up comes 50 ms after the down, short enough to
        // count as a tap.
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        // Idling runs the click the touch pair produced.
        ShadowLooper.idleMainLooper()
    }

    private companion object {
        /**
         * The preference key holding the time the join-campaign alert last showed.
         */
        const val LAST_ALERT = "LAST_ALERT_JOIN_CAMP_SHOW_TIME"
    }
}
