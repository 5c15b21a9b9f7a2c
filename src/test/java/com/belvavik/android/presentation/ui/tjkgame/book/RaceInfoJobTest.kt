/*
 * Drives the race bulletin the way a member does and checks that its two exits, expert comments
 * and a horse's detail, reach the right screens with the right keys. Each test opens BookActivity
 * through bulletin(), taps a real view and takes the started intent from the shadows. It then
 * builds the target activity from that same intent, so the second screen loads its data as it
 * would in the app. Waits go through settle with the condition the next assertion needs, and
 * texts() flattens a view tree into strings for matching.
 */
package com.belvavik.android.presentation.ui.tjkgame.book

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.tjkgame.book.comments.CommentsActivity
import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tjkbook.HorseAdapter

/** The race information the bulletin opens, against the stand-in server, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class RaceInfoJobTest : StandInJobTest() {
    /** The comments button opens the selected leg's expert comments, loaded from the server. */
    @Test
    fun theBulletinOpensTheRunsComments() {
        val book = bulletin()
        book.binding.buttonComments.performClick()
        // The start may be recorded on the activity or on the application, depending on which
        // context launches the screen, so both shadows are tried.
        val intent = shadowOf(book).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(CommentsActivity::class.java.name, intent.component?.className)
        // The bulletin was opened with raceId as an Int (101), yet the comments screen must
        // receive it as the string "101".
        assertEquals("101", intent.getStringExtra("raceId"))
        val comments = Robolectric.buildActivity(CommentsActivity::class.java, intent).setup().get()
        val list = comments.binding.resultsRecyclerView
        // Rows are laid out only after the comments arrive, so a child count above zero means the
        // server's answer was bound.
        settle { list.childCount > 0 }
        assertTrue(texts(list).any { it.contains("KARAYEL son galopta") })
    }

    /** Tapping a horse's name opens its detail: the horse from the server, with the leg's next horse to step to. */
    @Test
    fun theBulletinOpensAHorsesDetail() {
        val book = bulletin()
        val horses = book.binding.recyclerView
        settle { horses.childCount > 0 }
        (horses.findViewHolderForAdapterPosition(0) as HorseAdapter.HorseViewHolder).binding.titleText.performClick()
        val intent = shadowOf(book).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(HorseDetailActivity::class.java.name, intent.component?.className)
        // The row at position 0 is the horse with id 5001, so the tap must carry that id; 0 is the
        // value read when the extra is missing.
        assertEquals(5001L, intent.getLongExtra("horseId", 0))
        val detail = Robolectric.buildActivity(HorseDetailActivity::class.java, intent).setup().get()
        settle { detail.binding.titleText.text.contains("KARAYEL") }
        assertEquals("1 KARAYEL", detail.binding.titleText.text.toString())
        assertTrue(detail.binding.nameText.text.contains("POYRAZ"))
    }

    /**
     * Opens BookActivity on race 101 and returns it only once its horse adapter has items, so both
     * tests start from a filled bulletin.
     */
    private fun bulletin(): BookActivity {
        val intent = Intent(app, BookActivity::class.java).putExtra("raceId", 101)
        val book = Robolectric.buildActivity(BookActivity::class.java, intent).setup().get()
        settle { (book.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        return book
    }

    /**
     * Collects, depth first, the text of every TextView under the view; other leaf views add
     * nothing, so an empty list means no text is drawn yet.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}
