/*
 * Walks the results screens and the race video links through real activities. The two result tests
 * start at a day's summary, whose list holds six leg rows and a payout row. allResultsOf waits for
 * that list, lays it out so row 6 gets a view holder, taps that row's all-results button and
 * returns the intent the app started for RaceResultActivity. The link tests pass a URI to
 * DeepLinkHandler. A type=2 link leads to a started player intent, and a type=1 link leads to a
 * dialog over the screen in front. texts and buttonOf search a view tree recursively for shown
 * strings and for the first button.
 */
package com.belvavik.android.presentation.ui.result

import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainTabsBaseBinding
import app.databinding.CardItemBinding4
import app.databinding.ResultDetailsBinding
import app.databinding.ResultsGridBinding
import app.di.Id
import app.util2.DeepLinkHandler
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.player.fullscreenplayer.FullScreenPlayerPopupActivity
import com.belvavik.android.presentation.ui.result.raceresult.RaceResultActivity
import com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Race results by date and a race's video, through the real screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ResultJobsTest : StandInJobTest() {
    /** Home's compositions run on the test's clock: its TV animation loops for as long as it shows. */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * The results of the day for the six-pick race list its legs; the summary's "all results" opens
     * the race result screen, which shows the race's runs as tabs.
     */
    @Test
    fun theDaysResultsOpenTheRaceResult() {
        // Passing raceId and raceDate opens the summary on race 103 for the current date instead
        // of the screen's default.
        val intent = android.content.Intent(app, ResultSummeryActivity::class.java)
            .putExtra("raceId", 103).putExtra("raceDate", BelvavikApp.currentDate.time)
        val summary = Robolectric.buildActivity(ResultSummeryActivity::class.java, intent).setup().get()
        // In this summary the payout row binds as CardItemBinding4. The default summary in the
        // next test binds it as ResultDetailsBinding, which is why the button lookup is passed in.
        val next = allResultsOf(summary) { CardItemBinding4.bind(it).actionButton }
        // The race id goes through to the started intent, so the race result opens on the same
        // race 103.
        assertEquals(103, next!!.getIntExtra("raceId", 0))
        val result = Robolectric.buildActivity(RaceResultActivity::class.java, next).setup().get()
        val screen = result.binding as MainTabsBaseBinding
        // emptyState turning GONE shows the race's runs have loaded. The title is then checked
        // against the race's place.
        settle { screen.emptyState.visibility == View.GONE }
        assertEquals(View.GONE, screen.emptyState.visibility)
        assertTrue(screen.titleText.text.startsWith("Ankara"))
    }

    /**
     * The day before, picked with the summary's previous-day arrow, shows its six-pick legs and
     * payout; "all results" opens the race result, whose first run lists its horses in finishing order.
     */
    @Test
    fun yesterdaysRaceResultShowsTheFinishingOrder() {
        val summary = Robolectric.buildActivity(ResultSummeryActivity::class.java).setup().get()
        // Waits for imageView to hide so the previous-day arrow is tapped on a loaded summary.
        settle { !summary.binding.imageView.isVisible }
        // iconImage is the previous-day arrow, and allResultsOf then waits for that day's list.
        summary.binding.iconImage.performClick()
        val result = Robolectric.buildActivity(RaceResultActivity::class.java, allResultsOf(summary) { ResultDetailsBinding.bind(it).actionButton }).setup().get()
        val horses = result.window.decorView.findViewById<RecyclerView>(R.id.runResultList)
        settle { (horses.adapter?.itemCount ?: 0) > 0 }
        // Only laid-out rows have view holders. measure(0, 0) passes unspecified specs, and the
        // 1080x1920 layout gives the list room for at least its first three rows.
        horses.measure(0, 0)
        horses.layout(0, 0, 1080, 1920)
        // labelOne is read in adapter order, so the expected list is the finishing order: horse 3
        // first, then 1, then 2.
        val order = (0 until 3).map { ResultsGridBinding.bind(horses.findViewHolderForAdapterPosition(it)!!.itemView).labelOne.text.toString() }
        assertEquals(listOf("3 - SARIKIZ", "1 - BOZKURT", "2 - GÜLBAHAR"), order)
    }

    /** The summary's day, in six legs and the payout row: the payout row's "all results" ([button] of its view) opens that day's race result (its intent). */
    private fun allResultsOf(summary: ResultSummeryActivity, button: (View) -> View): android.content.Intent {
        val list = summary.binding.recyclerView
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        // The seven rows are six legs at positions 0 to 5 and the payout row at position 6.
        assertEquals(7, list.adapter!!.itemCount)
        // Scrolling to the last row before layout makes position 6 one of the laid-out rows.
        // Without it, findViewHolderForAdapterPosition could return null and the !! would throw.
        list.scrollToPosition(6)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        button(list.findViewHolderForAdapterPosition(6)!!.itemView).performClick()
        // The tap only starts an intent, and next returns the one started for RaceResultActivity.
        return next(RaceResultActivity::class.java)
    }

    /** A race video link opens the full-screen player with the race's name and the player's timeline controls. */
    @Test
    fun aRaceVideoLinkOpensThePlayer() {
        // A type=2 link starts the full-screen player, and its filename parameter becomes the
        // intent's video_url.
        DeepLinkHandler.handleDeepLink(
            Uri.parse("belvavik://video?type=2&filename=http://127.0.0.1/video/kosu1.mp4&belvavikAdi=Ankara&tarih=13.12.2026")
        )
        val next = next(FullScreenPlayerPopupActivity::class.java)
        assertEquals("http://127.0.0.1/video/kosu1.mp4", next!!.getStringExtra("video_url"))
        val player = Robolectric.buildActivity(FullScreenPlayerPopupActivity::class.java, next).setup().get()
        // Runs queued main-thread work so the title and controls are bound before the tree is
        // searched.
        ShadowLooper.idleMainLooper()
        val root = player.window.decorView
        assertTrue(texts(root).contains("Ankara"))
        // An mp4 replay shows its timeline under the play controls; full screen is left by back before the popup closes.
        assertEquals(View.VISIBLE, root.findViewById<View>(Id.player_left_panel).visibility)
        assertTrue(root.findViewById<View>(Id.player_fifth_icon).isShown)
        // The second icon enters full screen, which shows as isActivated.
        root.findViewById<View>(Id.player_second_icon).performClick()
        assertTrue(root.findViewById<View>(Id.player_second_icon).isActivated)
        // The first back only leaves full screen, so the popup stays open.
        player.onBackPressedDispatcher.onBackPressed()
        assertFalse(player.isFinishing)
        assertFalse(root.findViewById<View>(Id.player_second_icon).isActivated)
        // The second back, with full screen already left, closes the popup.
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(player.isFinishing)
    }

    /** A photo-finish link shows the photo-finish dialog over the screen in front, with the race's place and date; its button closes it. */
    @Test
    fun aPhotoFinishLinkShowsTheDialog() {
        // A home screen is started first so the dialog has a screen in front to show over.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        DeepLinkHandler.handleDeepLink(
            Uri.parse("belvavik://video?type=1&filename=http://127.0.0.1/photo/finish1.jpg&belvavikAdi=Ankara&tarih=13.12.2026")
        )
        // The handler shows a dialog directly rather than starting an activity, so getLatestDialog
        // is where to find it.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val root = dialog.window!!.decorView
        assertTrue(texts(root).containsAll(listOf("Ankara", "13.12.2026")))
        // The first button met depth-first is the dialog's close button.
        buttonOf(root)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    /**
     * Searches depth-first and returns the first Button met, or null when the tree holds none.
     */
    private fun buttonOf(view: View): android.widget.Button? = when (view) {
        is android.widget.Button -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { buttonOf(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects the text of every TextView in the tree, depth-first. Buttons are TextViews, so
     * their labels are included.
     */
    private fun texts(view: View): List<String> =
        if (view is android.widget.TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()
}
