package com.belvavik.android.presentation.ui.tjkgame.book

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import betting.BetType
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet.BetTypeBottomSheet
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A pool bet from the bulletin against the stand-in server, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class PoolBetJobTest : StandInJobTest() {
    @Before
    fun logIn() {
        logInThroughRepository()
    }

    /** The bet-type sheet open when the system recreates the race screen closes, as its list and choice came from the screen. */
    @Test
    fun aRecreatedBetTypeSheetCloses() {
        val intent = Intent(app, BookActivity::class.java).putExtra("raceId", 101)
        val controller = Robolectric.buildActivity(BookActivity::class.java, intent).setup()
        settle { (controller.get().binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        controller.get().binding.textViewBet.performClick()
        settle { controller.get().supportFragmentManager.findFragmentByTag("BetTypeBottomSheet")?.view != null }
        controller.recreate()
        settle { controller.get().supportFragmentManager.findFragmentByTag("BetTypeBottomSheet") == null }
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("BetTypeBottomSheet"))
    }

    /**
     * The whole pool bet. The bulletin for a seed race loads the race list, the race's bet types and
     * the race with its runs and horses from the server, and lists the first leg's horses; Ganyan is
     * chosen in the bet-type sheet, one horse picked in the list, the slip opened and played there;
     * the server debits the ticket cost and lists the coupon.
     */
    @Test
    fun aGanyanOnOneHorseIsPlayedFromTheSlip() {
        val intent = Intent(app, BookActivity::class.java).putExtra("raceId", 101)
        val book = Robolectric.buildActivity(BookActivity::class.java, intent).setup().get()
        settle { (book.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(101, book.viewModel.getRaceDetail().value?.data?.id)
        assertTrue(book.binding.recyclerView.adapter is tjkbook.HorseAdapter)

        book.binding.textViewBet.performClick()
        settle { book.supportFragmentManager.findFragmentByTag("BetTypeBottomSheet")?.view != null }
        val sheet = book.supportFragmentManager.findFragmentByTag("BetTypeBottomSheet") as BetTypeBottomSheet
        val betTypes = sheet.requireView().firstOf<RecyclerView>()
        val ganyan = (0 until betTypes.childCount).map { betTypes.getChildAt(it) }
            .first { it.firstOf<CheckBox>().text == "Ganyan" }
        ganyan.performClick()
        settle { book.viewModel.getBulletin().getRunBet()?.betTypeId == BetType.GANYAN.type }
        assertEquals("Ganyan", book.binding.textViewBet.text.toString())

        // the slip opened before a horse is chosen leaves the misli as it is
        book.binding.buttonTjk.performClick()
        Robolectric.buildActivity(JalvedorActivity::class.java, shadowOf(book).nextStartedActivityForResult.intent).setup().get().finish()

        val horses = book.binding.recyclerView
        settle { horses.childCount > 0 }
        horses.getChildAt(0).performClick()
        assertTrue(book.binding.buttonTjk.isActivated)

        book.binding.buttonTjk.performClick()
        val slipIntent = shadowOf(book).nextStartedActivityForResult.intent
        assertEquals(JalvedorActivity::class.java.name, slipIntent.component?.className)
        val slip = Robolectric.buildActivity(JalvedorActivity::class.java, slipIntent).setup().get()
        settle { slip.binding.textViewUserBalance.text.isNotEmpty() }
        assertTrue(slip.binding.ygSave.isSelected)

        slip.binding.ygSave.performClick()
        settle { slip.binding.finishLayout.root.isVisible }
        assertEquals(1, slip.viewModel.playedCount)

        val balance = runBlocking { BelvavikApp.component.userRepository.getBalance().first { it.data != null } }.data
        assertEquals(249.0, balance?.totalAmount ?: 0.0, 0.001)
        val coupons = runBlocking {
            BelvavikApp.component.couponsRepository.fetchAllCoupons().first { it.data != null }
        }.data.orEmpty()
        assertTrue(coupons.any { it.gameType == "GANYAN" && it.raceNo == 1 && it.cost == 1f })
    }

    private inline fun <reified V : View> View.firstOf(): V = firstOf(V::class.java)

    private fun <V : View> View.firstOf(type: Class<V>): V =
        if (type.isInstance(this)) type.cast(this) else (this as ViewGroup).children.firstNotNullOf { runCatching { it.firstOf(type) }.getOrNull() }
}
