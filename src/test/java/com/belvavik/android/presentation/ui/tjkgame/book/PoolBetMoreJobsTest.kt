/*
 * Covers the other ways into the bet slip and what the slip does with a saved coupon: saving under
 * a name, the server's saved-coupon limit, ready coupons, the probabilities screen and the AGF
 * screen. logIn stores the repository login's token in BelvavikApp before each test, and
 * forgetTutorials removes the show-once tutorial flags after it. slipWithAGanyan repeats the
 * bulletin steps up to an open JalvedorActivity. saveAs drives that slip's coupon name dialog, and
 * savedCoupons reads the server's saved list back through the repository. firstOf and texts search
 * view trees for a view class and for shown strings.
 */
package com.belvavik.android.presentation.ui.tjkgame.book

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.tjk.coupon.CouponAdapter
import pelnoria.adapter.ResultComboAdapter
import app.databinding.FormBinding3
import betting.BetType
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.privomex.PrivoMexActivity
import com.belvavik.android.presentation.ui.privomex.PrivoMexFragment
import com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity
import com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet.BetTypeBottomSheet
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import com.belvavik.android.presentation.ui.tjkgame.book.probabilities.ProbabilitiesActivity
import com.belvavik.android.models.tjk.fromJson2
import dialogs.CouponNameDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The pool area's other betting jobs against the stand-in server, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class PoolBetMoreJobsTest : StandInJobTest() {
    @Before
    fun logIn() {
        // The token returned by the repository login is stored as BelvavikApp.authToken.
        BelvavikApp.authToken = logInThroughRepository()
    }

    /** A Ganyan picked on the bulletin is saved from the slip under a name and reaches the server's saved coupons. */
    @Test
    fun aCouponIsSavedUnderANameFromTheSlip() {
        saveAs(slipWithAGanyan(), "Pazar kuponu")
        // The saved list's text is the failure message, so a mismatch shows what the server holds.
        assertTrue(savedCoupons().toString(), savedCoupons().any { it.ticketName == "Pazar kuponu" && it.gameType == "GANYAN" && it.raceId == 101 })
    }

    /** Past the server's limit of saved coupons the save is refused, and the refusal's button clears the saved coupons. */
    @Test
    fun aRefusedSaveOffersToClearTheSavedCoupons() {
        // A limit of one lets the first save through and makes the second save the one refused.
        seed.addProperty("maxSavedCoupons", 1)
        val slip = slipWithAGanyan()
        // Both saves reuse the same slip and the same Ganyan.
        saveAs(slip, "Birinci")
        assertEquals(1, savedCoupons().size)
        saveAs(slip, "İkinci")
        // The refusal comes back from the server, so its dialog is waited for.
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button clears the saved coupons, and the server's list is polled until it
        // is empty.
        settle { savedCoupons().isEmpty() }
        assertEquals(emptyList<Any>(), savedCoupons())
    }

    /** The tutorials these screens show once are shown again to the next test. */
    @After
    fun forgetTutorials() {
        // One key for each show-once tutorial these screens can mark as seen.
        listOf("SHOW_TJK_HELP", "SHOW_TAHMIN_PRO_TUTORIAL", "SHOW_PROBABILITIES_TUTORIAL", "SHOW_AGF_TUTORIAL", "SHOW_TJK_GAME_TYPE_TUTORIAL_1")
            .forEach { BelvavikApp.component.preferencesHelper.remove(it) }
    }

    /** Opens the slip's coupon name dialog, enters the name and submits it; waits until the dialog closes. */
    private fun saveAs(slip: JalvedorActivity, name: String) {
        // Cleared so the name dialog this tap opens is the latest dialog.
        ShadowDialog.reset()
        slip.binding.imageViewSave.performClick()
        val dialog = ShadowDialog.getLatestDialog() as CouponNameDialog
        // The form's binding is read back from the first child of the dialog's content view.
        val form = DataBindingUtil.getBinding<FormBinding3>(dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        form.editText.setText(name)
        // Cleared again so that a refusal raised by the submit becomes the latest dialog, which
        // the limit test reads.
        ShadowDialog.reset()
        form.button2.performClick()
        // The name dialog closing marks the end of the save.
        settle { !dialog.isShowing }
    }

    /**
     * Blocks until the repository emits data, then returns the saved coupons.
     */
    private fun savedCoupons() = runBlocking {
        BelvavikApp.component.couponsRepository.getCoupons().first { it.data != null }
    }.data.orEmpty()

    /** The ready coupons list the server's coupons of each hippodrome; one played goes on to the slip with its legs. */
    @Test
    fun aReadyCouponIsPlayedIntoTheSlip() {
        val screen = Robolectric.buildActivity(PrivoMexActivity::class.java).setup().get()
        // The fragment's view appears after setup, so it is waited for before its list is
        // searched.
        settle { screen.supportFragmentManager.fragments.filterIsInstance<PrivoMexFragment>().any { it.view != null } }
        val list = screen.supportFragmentManager.fragments.filterIsInstance<PrivoMexFragment>().first().requireView().firstOf<RecyclerView>()
        settle { list.childCount > 0 }
        // The server's ready-coupon list holds exactly one coupon.
        assertEquals(1, list.adapter?.itemCount)
        assertTrue(texts(list).any { it.contains("Ayşe") })

        // Cleared so that a confirmation raised by the play tap, if one appears, is the latest
        // dialog. The ?. chain presses it only when it exists.
        ShadowDialog.reset()
        (list.findViewHolderForAdapterPosition(0) as CouponAdapter.CouponViewHolder).binding.actionButton.performClick()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        // peek leaves the intent queued for nextStartedActivity to take.
        settle { shadowOf(app).peekNextStartedActivity()?.component?.className == JalvedorActivity::class.java.name }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(JalvedorActivity::class.java.name, intent.component?.className)
        // confirmData is a JSON string, and fromJson2 reads it into the bundle whose race, coupon
        // and bet type are checked.
        val bundle = intent.getStringExtra("confirmData").fromJson2()
        assertEquals(101, bundle.raceId)
        assertEquals("PC-1", bundle.preparedCouponId)
        assertEquals(BetType.CIFTE_BAHIS.type, bundle.gameTypeId)
        val slip = Robolectric.buildActivity(JalvedorActivity::class.java, intent).setup().get()
        settle { slip.binding.textViewUserBalance.text.isNotEmpty() }
        // Each entry is one leg: horses 1 and 2 in the first leg and horse 1 in the second.
        assertEquals(listOf("1,2", "1"), slip.viewModel.betSelections)
        assertTrue(slip.binding.ygSave.isSelected)
    }

    /** The probabilities screen shows the server's probabilities of the race's first leg; a Çifte pair picked there goes on to the slip. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the lists share what the race, leg and bet rows leave
    fun theProbabilitiesShowTheRacesPairs() {
        val intent = Intent(app, ProbabilitiesActivity::class.java).putExtra("raceId", 101)
        val screen = Robolectric.buildActivity(ProbabilitiesActivity::class.java, intent).setup().get()
        // firstList must have laid-out children, not just items, because one of its children is
        // clicked below.
        settle { (screen.binding.secondList.adapter?.itemCount ?: 0) > 0 && screen.binding.firstList.childCount > 0 }
        assertTrue(screen.viewModel.ganyanHorses.isNotEmpty())

        // Çifte reloads the first list with pairs, so its children are waited for again.
        screen.binding.textViewCifte.performClick()
        assertEquals(BetType.CIFTE_BAHIS.type, screen.viewModel.selectedBet?.betTypeId)
        settle { screen.binding.firstList.childCount > 0 }
        val pair = screen.binding.firstList.run { getChildViewHolder(getChildAt(0)) } as ResultComboAdapter.ResultComboViewHolder
        val picked = pair.binding.nameText.text.toString()
        // Tapping the avatar picks the pair, which activates the slip button.
        pair.binding.avatarView.performClick()
        assertTrue(screen.binding.buttonTjk.isActivated)
        screen.binding.buttonTjk.performClick()
        val slipIntent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(JalvedorActivity::class.java.name, slipIntent.component?.className)
        val slip = Robolectric.buildActivity(JalvedorActivity::class.java, slipIntent).setup().get()
        settle { slip.binding.textViewUserBalance.text.isNotEmpty() }
        // The name reads like "3 - 5", and splitting it on " - " gives the per-leg picks ["3",
        // "5"] the slip should hold.
        assertEquals(picked.split(" - "), slip.viewModel.betSelections)
    }

    /** AGF lists the day's races and, for the race with a six-pick window, its legs with each horse's AGF; the legs' favourites go on to the slip. */
    @Test
    fun theAgfScreenShowsTheDaysRacesAndTheirAgfs() {
        val screen = Robolectric.buildActivity(DraveLixActivity::class.java).setup().get()
        // The test drives the screen's view model directly instead of tapping its rows.
        val model = DraveLixActivity.viewModelOf(screen)
        settle { model.uiStateFlow.value.raceList.isNotEmpty() }
        assertTrue(model.uiStateFlow.value.raceList.map { it.id }.containsAll(listOf(101, 103)))
        // Race 103 is the race whose six legs are checked next.
        model.selectRace(103)
        settle { model.uiStateFlow.value.selectedRaceId == 103 && model.uiStateFlow.value.horseList.isNotEmpty() }
        assertEquals(6, model.uiStateFlow.value.runList.size)
        assertTrue(model.uiStateFlow.value.horseList.any { it.agf > 0.0 })

        // Each leg's AGF favourite (its list runs in AGF order) goes on to the slip as a 6'lı Ganyan.
        model.uiStateFlow.value.runList.forEachIndexed { index, run ->
            model.loadAgfForRace(index, run.no)
            // The horse list is read after each leg's load, so each toggle picks that leg's first
            // horse.
            model.toggleHorseSelection(model.uiStateFlow.value.horseList.first())
        }
        // The slip intent is built from the model's confirm bundle, as the AGF screen's own button
        // would build it.
        val intent = Intent(app, JalvedorActivity::class.java).putExtras(model.buildConfirmBundle())
        val slip = Robolectric.buildActivity(JalvedorActivity::class.java, intent).setup().get()
        settle { slip.binding.textViewUserBalance.text.isNotEmpty() }
        assertEquals(BetType.ALTILI_GANYAN.type, slip.viewModel.jalvedorBundle?.gameTypeId)
        // Six legs each hold one horse: an entry with a comma would hold several horses, and an
        // empty one none.
        assertEquals(6, slip.viewModel.betSelections.count { it.isNotEmpty() && !it.contains(",") })
    }

    /**
     * Repeats the bulletin steps up to an open slip: race 101, Ganyan, the first horse, then the
     * slip button.
     */
    private fun slipWithAGanyan(): JalvedorActivity {
        val intent = Intent(app, BookActivity::class.java).putExtra("raceId", 101)
        val book = Robolectric.buildActivity(BookActivity::class.java, intent).setup().get()
        settle { (book.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        book.binding.textViewBet.performClick()
        settle { book.supportFragmentManager.findFragmentByTag("BetTypeBottomSheet")?.view != null }
        val sheet = book.supportFragmentManager.findFragmentByTag("BetTypeBottomSheet") as BetTypeBottomSheet
        val betTypes = sheet.requireView().firstOf<RecyclerView>()
        (0 until betTypes.childCount).map { betTypes.getChildAt(it) }.first { it.firstOf<CheckBox>().text == "Ganyan" }.performClick()
        settle { book.viewModel.getBulletin().getRunBet()?.betTypeId == BetType.GANYAN.type }
        settle { book.binding.recyclerView.childCount > 0 }
        book.binding.recyclerView.getChildAt(0).performClick()
        book.binding.buttonTjk.performClick()
        val slipIntent = shadowOf(book).nextStartedActivityForResult.intent
        val slip = Robolectric.buildActivity(JalvedorActivity::class.java, slipIntent).setup().get()
        settle { slip.binding.textViewUserBalance.text.isNotEmpty() }
        return slip
    }

    /**
     * Passes the reified type on as a Class so the search can recurse.
     */
    private inline fun <reified V : View> View.firstOf(): V = firstOf(V::class.java)

    /**
     * Returns this view if it matches, or else the first match among the children depth-first.
     * Leaves that fail the ViewGroup cast are skipped through runCatching.
     */
    private fun <V : View> View.firstOf(type: Class<V>): V =
        if (type.isInstance(this)) type.cast(this) else (this as ViewGroup).children.firstNotNullOf { runCatching { it.firstOf(type) }.getOrNull() }

    /**
     * Collects every TextView's text in the tree, depth-first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}
