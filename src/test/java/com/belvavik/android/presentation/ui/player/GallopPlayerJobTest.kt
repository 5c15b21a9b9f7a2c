/*
 * Opens the bulletin screen for a seeded race and finds the horse whose title contains the
 * expected name among the rows the list lays out. Its video icon must start the gallop popup. The
 * popup is then built from that intent, and its view tree is searched for the single player, whose
 * media, subtitle and controls are checked against the seed's horse.
 */
package com.belvavik.android.presentation.ui.player

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.media3.ui.PlayerView
import com.belvavik.android.R
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tjkgame.book.recyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tjkbook.HorseAdapter

/** The gallop replay popup as the bulletin opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GallopPlayerJobTest : StandInJobTest() {

    /** A horse's video icon in the bulletin opens the popup on that horse: its name, its gallop video in the player, the player's controls. */
    @Test
    fun aHorsesVideoIconOpensItsGallopReplay() {
        // the seed's leg has horses with gallop videos on the stand-in server
        val horses = seed.getAsJsonArray("races").map { it.asJsonObject }.first { it["id"].asInt == 101 }
            .getAsJsonArray("runs")[0].asJsonObject.getAsJsonArray("h").map { it.asJsonObject }
        // The race id 101 matches the seed race the horses were read from above.
        val book = Robolectric.buildActivity(BookActivity::class.java, Intent(app, BookActivity::class.java).putExtra("raceId", 101)).setup().get()
        val list = book.binding.recyclerView
        // The list is measured and laid out at 1080 x 1920 on every poll, so it creates row views.
        // More than one child means the rows have arrived.
        settle { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount > 1 }
        // Every child here is cast as a horse row, so a row of another type in the list would fail
        // the cast.
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as HorseAdapter.HorseViewHolder }
        val row = rows.firstOrNull { it.binding.titleText.text.contains("POYRAZ") }
        assertNotNull(rows.map { it.binding.titleText.text }.toString(), row)
        row!!.binding.thirdIcon.performClick()
        // The intent is looked for in the activity's queue first and then in the application's
        // queue.
        val next = shadowOf(book).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(GallopPlayerPopupActivity::class.java.name, next?.component?.className)

        val popup = Robolectric.buildActivity(GallopPlayerPopupActivity::class.java, next).setup().get()
        // Flattens the whole view tree, and single() fails unless exactly one PlayerView is in the
        // popup.
        val player = views(popup.window.decorView).filterIsInstance<PlayerView>().single()
        settle { player.isControllerFullyVisible }
        assertEquals("2 - POYRAZ", popup.findViewById<TextView>(R.id.video_subtitle_text).text.toString())
        // The expected address joins the server's base URL to the second seed horse's "gv" value.
        assertEquals(server.baseUrl() + horses[1]["gv"].asString, player.player?.currentMediaItem?.localConfiguration?.uri?.toString())
        assertTrue(player.isControllerFullyVisible)
        // a replay (MP4) shows its timeline
        assertTrue(popup.findViewById<View>(R.id.player_left_panel).isVisible)
    }

    /**
     * Pre-order: each view comes before its children, so the decor view is first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
