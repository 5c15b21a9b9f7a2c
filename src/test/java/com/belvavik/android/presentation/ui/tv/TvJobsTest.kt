/*
 * Opens live TV through its deep link and checks which stream the player holds, before and after
 * switching streams. The player is read from the PlayerView in the activity's view tree, and the
 * buttons from the semantics of every Compose root under the decor view. Because the screen is
 * never idle while it plays, waits use settleAdvancing with the rule's clock, and taps invoke the
 * OnClick action directly.
 */
package com.belvavik.android.presentation.ui.tv

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.ui.PlayerView
import app.alleto.DynamicLinksManager
import app.support2.AppConfig
import betting.StreamType
import com.belvavik.android.StandInJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Live TV through the real screen against the stand-in server. The player polls its position for as
 * long as it is shown, so the test reads the screen's views and semantics and moves the Compose
 * clock by hand (the rule never waits for the screen to be idle).
 */
@RunWith(RobolectricTestRunner::class)
class TvJobsTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun clockByHand() {
        // With auto-advance off, Compose time moves only when the test advances it, so the polling
        // player cannot keep the rule busy.
        compose.mainClock.autoAdvance = false
    }

    /** The TV link opens live TV: the player takes the config's TJK stream with its controls shown; another stream's button switches it. */
    @Test
    fun theTvLinkOpensTheLiveStreamWithItsControls() {
        // The link manager turns the TV address into a start of TvActivity, which next() picks up.
        DynamicLinksManager.getInstance().handleUrl("https://www.turf-site.example/tjk-at-yarisi/tjk-tv-canli-izle")
        val next = next(TvActivity::class.java)
        val tv = Robolectric.buildActivity(TvActivity::class.java, next).setup().get()
        // The clock is advanced while waiting, so the screen's frames run and the player receives
        // its stream.
        settleAdvancing(compose.mainClock) { playing(tv) != null }
        // The configured stream must be served by the server under "/tv/"; the value itself is the
        // failure message.
        assertTrue(AppConfig.tv.tjkTv.orEmpty(), AppConfig.tv.tjkTv.orEmpty().startsWith(server.baseUrl() + "/tv/"))
        assertEquals(AppConfig.tv.tjkTv, playing(tv))
        // the controls carry the stream's title, beside the stream's own button
        val title = tv.getString(StreamType.TJK.title)
        // The stream's title appears twice: once in the player's controls and once on the stream's
        // own button.
        assertEquals(2, nodes(tv.window.decorView).count { title in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })

        val tay = tv.getString(StreamType.TAY.title)
        val button = nodes(tv.window.decorView).first { node ->
            SemanticsActions.OnClick in node.config && tay in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
        // The action is invoked directly; a semantics action through the rule would wait for an
        // idle screen.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Switching streams is asynchronous, so the clock is advanced until the player holds the
        // other stream.
        settleAdvancing(compose.mainClock) { playing(tv) == AppConfig.tv.tayTv }
        assertEquals(AppConfig.tv.tayTv, playing(tv))
    }

    /** The stream the screen's player holds. */
    private fun playing(tv: TvActivity): String? =
        views(tv.window.decorView).filterIsInstance<PlayerView>().firstOrNull()?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    /**
     * Lists the view and all its descendants in pre-order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The screen's semantics (merged as a reader sees it). */
    private fun nodes(view: View): List<SemanticsNode> =
        views(view).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    /**
     * Flattens a semantics node and its subtree, parents before children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
