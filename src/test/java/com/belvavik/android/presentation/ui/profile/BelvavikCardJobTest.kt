/*
 * Drives the hipodrom card top-up from start to finish under Robolectric. The profile menu starts
 * BelvavikCardActivity. The test then works the screen through its Compose semantics tree and
 * checks both the view model's stateFlow and the member record in seed. The helpers work as a
 * chain: nodes idles the main looper, finds the Compose root under the decor view and flattens its
 * semantics tree. texts reads a node's Text property. click taps the first node that has both the
 * given text and a click action, then idles again so its effects land before the next check.
 */
package com.belvavik.android.presentation.ui.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.DataState
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.profile.hipodromcard.BelvavikCardActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The hipodrom card top-up from the profile menu against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BelvavikCardJobTest : StandInJobTest() {
    /**
     * A getter, not a stored value, so every read sees the first seeded member as the server has
     * changed it, for example the balance after the top-up.
     */
    private val member: JsonObject get() = seed.getAsJsonArray("members")[0].asJsonObject

    /**
     * The card screen shows the balance in its top bar; the member types the card's code and confirms it: the card's
     * amount is paid into the account, the screen shows the server's message and offers to play, which opens the program.
     */
    @Test
    fun aCardCodeTopsUpTheBalanceAndTheScreenOffersToPlay() {
        logInThroughLoginScreen()
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        // The eighth settings item starts the card screen. next is handed BelvavikCardActivity and
        // returns the intent used to build it.
        profile.binding.settingsItemEight.performClick()
        val intent = next(BelvavikCardActivity::class.java)
        val screen = Robolectric.buildActivity(BelvavikCardActivity::class.java, intent).setup().get()
        val state = screen.viewModel.stateFlow
        // The balance must first arrive in the state, then be drawn. Otherwise the check on the
        // following line could pass on an empty string, which every text contains.
        settle { state.value.balance.isNotEmpty() }
        settle { nodes(screen).any { state.value.balance in it.texts() } }

        // The first node with a SetText action is taken to be the code field. Its action is
        // invoked directly, so no keyboard or focus is involved.
        nodes(screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("HP-1000-2000"))
        // The confirm button only acts once the state marks it enabled, which happens after a code
        // has been typed.
        settle { state.value.buttonState }
        click(screen, app.getString(R.string.confirm_code))
        // result is null until the server answers, so waiting on it also covers the round trip.
        settle { state.value.result != null }
        assertEquals(DataState.Status.SUCCESS, state.value.result?.status)
        // Checked on the server's record rather than on the screen. With the card's 100 paid in,
        // 350.0 is the starting balance plus 100.
        assertEquals(350.0, member.get("balance").asDouble, 0.001)
        settle { nodes(screen).any { "100.00 TL hesabınıza yüklendi." in it.texts() } }

        // Drains every activity started so far, including the card screen's own launch. The read
        // after play_now then returns only the activity that tap started.
        while (shadowOf(app).nextStartedActivity != null) Unit
        click(screen, app.getString(R.string.play_now))
        assertEquals(BookActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The card screen finishes itself when it opens BookActivity.
        assertTrue(screen.isFinishing)
    }

    /** The screen's Compose nodes as a reader meets them (merged), read from its root view once it has drawn. */
    private fun nodes(screen: Activity): List<SemanticsNode> {
        // Depth-first search of the view tree for the first view that implements ViewRootForTest,
        // which is the Compose host. It returns null when no child has one.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Pre-order flattening: each node comes before its children, so first { } picks the
        // topmost match.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Idles 100 ms of main-looper time so pending recomposition and layout run before the tree
        // is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The !! throws if the screen has no Compose root yet.
        return all(root(screen.window.decorView)!!.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Nodes without a Text property yield an empty list rather than null.
     */
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the screen's button that reads [text]. */
    private fun click(screen: Activity, text: String) {
        // Throws NoSuchElementException when no node has both the text and an OnClick action.
        nodes(screen).first { text in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }
}
