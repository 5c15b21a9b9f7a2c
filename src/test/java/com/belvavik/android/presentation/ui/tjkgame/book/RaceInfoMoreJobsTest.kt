package com.belvavik.android.presentation.ui.tjkgame.book

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import com.belvavik.android.R
import app.alleto.DynamicLinksManager
import com.belvavik.android.presentation.ui.all_authors.AllAuthorsActivity
import com.belvavik.android.presentation.ui.all_authors.detail.AllCommentsActivity
import com.belvavik.android.presentation.ui.banned_jockey.BannedJockeyActivity
import com.belvavik.android.presentation.ui.pridalor.PridaLorActivity
import com.belvavik.android.presentation.ui.record_declarations.RecordActivity
import com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity
import org.junit.Rule
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pool area's other information screens, against the stand-in server, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class RaceInfoMoreJobsTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun logIn() {
        BelvavikApp.authToken = logInThroughRepository()
    }

    /** The race program lists the day's races from the server and the first run's horses. */
    @Test
    fun theRaceProgramShowsTheDaysRaces() {
        val screen = Robolectric.buildActivity(PridaLorActivity::class.java).setup().get()
        val state = PridaLorActivity.viewModelOf(screen).stateFlow
        settle { state.value.horseList.isNotEmpty() }
        assertTrue(state.value.raceList.any { it.id == 101 })
        assertTrue(state.value.horseList.any { it.name.contains("KARAYEL") })
        assertTrue(compose.onAllNodesWithText("KARAYEL", substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty())
    }

    /**
     * The six-pick calculator: opened on the day's first race (no six-pick) it shows its empty state; switched to the
     * hippodrome that has one, each of its six legs takes a horse and the amount of those picks is computed and shown.
     */
    @Test
    fun theSixPickCalculatorComputesTheAmountOfPicksMadeAfterSwitchingHippodrome() {
        val screen = Robolectric.buildActivity(SolriBexHomeActivity::class.java).setup().get()
        val model = SolriBexHomeActivity.viewModelOf(screen)
        // the screen first selects the day's first race by itself; its loads end before another race is chosen
        settle { model.uiState.value.run { raceList.isNotEmpty() && !isLoading && isShowEmptyState } }
        compose.onAllNodesWithText("Ankara", substring = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        settle { model.uiState.value.runList.size == 6 }
        assertTrue(model.uiState.value.runList.all { it.horseList.isNotEmpty() })
        compose.onAllNodesWithText(app.getString(R.string.empty_state_message)).assertCountEquals(0)
        listOf("YILDIZ", "SEHER", "EFE", "ASENA", "DEMİR", "ILGAZ").forEachIndexed { leg, horse ->
            compose.onAllNodesWithText(app.getString(R.string.run_number, leg + 1))[0].performSemanticsAction(SemanticsActions.OnClick)
            compose.onAllNodesWithText(horse, substring = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        }
        settle { model.uiState.value.selectedHorseList.none { it == -1 } && model.uiState.value.calculatedAmount.isNotEmpty() }
        compose.onAllNodesWithText(model.uiState.value.calculatedAmount).assertCountEquals(1)
    }

    /** Home's records entry opens the records with the races entered for six days ahead. */
    @Test
    fun theRecordsListTheEnteredRaces() {
        seed.getAsJsonArray("races")[0].asJsonObject.addProperty("dayOffset", 6)
        DynamicLinksManager.getInstance().openRecords("record", "Kayıtlar")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        val state = RecordActivity.viewModelOf(screen).uiState
        settle { state.value.horseList.isNotEmpty() }
        assertTrue(state.value.toString(), state.value.raceList.any { it.id == 101 })
    }

    /** All authors lists the authors who commented on the day's races. */
    @Test
    fun allAuthorsListsTheCommentingAuthors() {
        val screen = Robolectric.buildActivity(AllAuthorsActivity::class.java).setup().get()
        val list = screen.binding.tablesRecyclerView
        settle { list.childCount > 0 }
        assertTrue("${list.adapter?.itemCount} ${list.layoutManager} ${texts(list)}", texts(list).any { it.contains("Ayşe") })
    }

    /** An author tapped with no race chosen opens on the first race's tab, and the list holds that race's comments alone. */
    @Test
    fun anAuthorsCommentsFollowTheTabShown() {
        val second = seed.getAsJsonArray("authorComments")[0].deepCopy().asJsonObject
        second.addProperty("i", 4); second.addProperty("ri", 103); second.addProperty("co", "BORA sürpriz.")
        seed.getAsJsonArray("authorComments").add(second)
        val screen = Robolectric.buildActivity(AllAuthorsActivity::class.java).setup().get()
        val list = screen.binding.tablesRecyclerView
        settle { list.childCount > 0 }
        list.children.first { row -> texts(row).any { it.contains("Ayşe") } }.performClick()
        val comments = Robolectric.buildActivity(AllCommentsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(101, comments.viewModel.races[0].raceId)
        assertEquals(2, comments.binding.recyclerView.adapter?.itemCount)
    }

    /** Banned jockeys opens on the medically reported jockeys whose report runs today. */
    @Test
    fun bannedJockeysListsTheReportedJockeys() {
        val screen = Robolectric.buildActivity(BannedJockeyActivity::class.java).setup().get()
        val list = screen.binding.recyclerView
        settle { list.childCount > 0 }
        assertTrue("${list.adapter?.itemCount} ${list.layoutManager} ${texts(list)}", texts(list).any { it.contains("YILMAZ", ignoreCase = true) })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}
