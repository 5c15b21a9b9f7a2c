package com.belvavik.android.presentation.ui.coupons

import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import app.di.Id
import app.network.DataState
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.data.request.SaveCouponRequest
import com.belvavik.android.data.request.WagerRequest
import com.belvavik.android.presentation.ui.coupons.detail.CouponDetailActivity
import com.belvavik.android.presentation.ui.coupons.detail.CouponDetailFragment
import com.belvavik.android.presentation.ui.coupons.detail.SavedCouponDetailActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.tjkgame.book.BookActivity
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import com.belvavik.android.presentation.views.bottomsheets.sharecoupon.ShareCouponBottomSheetDialog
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** My coupons, a played coupon's detail, a saved coupon and sharing, through the real screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CouponJobsTest : StandInJobTest() {
    /** Home's compositions run on the test's clock: its TV animation loops for as long as it shows. */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Set in logInAndPlay to the played wager's transaction id, which the detail test compares
     * against.
     */
    private lateinit var ticket: String
    /**
     * Kept so that closeHome can take home through pause, stop and destroy after each test.
     */
    private lateinit var home: ActivityController<HomeActivity>

    @After
    fun closeHome() {
        home.pause().stop().destroy()
    }

    @Before
    fun logInAndPlay() {
        logInThroughRepository()
        val wager = WagerRequest(101, 1, 1, 2.0, "GANYAN", listOf("1"), 2.0, null)
        // first keeps collecting until an emission carries data, skipping loading states, and
        // throws if the flow ends without one. The !! on transactionId makes a wager answer
        // without an id fail the setup.
        ticket = runBlocking { BelvavikApp.component.tjkRepository.placeWager(wager).first { it.data != null } }.data!!.transactionId!!
        openHome()
    }

    /** The home screen, from which my coupons is opened (its tabs are built on the screen in front). */
    private fun openHome() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Ten rounds of a 200 ms sleep plus 200 ms of main-looper time, 2 s of each, give home's
        // startup work and its server calls time to finish before my coupons is opened.
        repeat(10) {
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
        // Drains the intents home started on its way up, so later next and nextStartedActivity
        // calls see only what the test's own taps start.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** The played coupon is listed in my coupons' first status tab; a tap opens its detail with its leg and runner. */
    @Test
    fun myCouponsListsThePlayedCouponAndOpensItsDetail() {
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        // Row 0 is the coupon played in setup, so tapping it opens that coupon's detail.
        val list = settleList(coupons) { it is CouponListFragment && it.isResumed }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = openDetail(coupons)
        val leg = detail.binding.recyclerView.adapter!!
        assertTrue(leg.itemCount > 0)
        // The detail must show the very coupon whose id setup kept, not just any coupon.
        assertEquals(ticket, detail.viewModel.getCouponDetail()?.transactionId)
    }

    /** A saved coupon is listed in the saved tab, opens its detail, and its delete (confirmed) removes it on the server. */
    @Test
    fun aSavedCouponOpensAndIsDeleted() {
        val save = SaveCouponRequest(1, 101, 2.0, "GANYAN", listOf("2"), 2.0, 1, 1f, "Kuponum")
        // Waiting for the first non-loading state lets the save finish, whether it succeeds or
        // fails, before the screen asks for saved coupons.
        runBlocking { BelvavikApp.component.tjkRepository.saveCoupon(save).first { it.status != DataState.Status.LOADING } }
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        // The saved list is the pager's last page, so the index is the count minus one rather than
        // a fixed number.
        coupons.binding.pager.currentItem = coupons.binding.pager.adapter!!.count - 1
        val list = settleList(coupons) { it is SavedCouponListFragment && it.isResumed }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = next(SavedCouponDetailActivity::class.java)
        val saved = Robolectric.buildActivity(SavedCouponDetailActivity::class.java, next).setup().get()
        // couponDetail stays null until the screen's request for the saved coupon is answered.
        settle { saved.viewModel.couponDetail != null }
        assertEquals("GANYAN", saved.viewModel.couponDetail?.gameType)

        saved.binding.iconImage.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { saved.isFinishing }
        assertTrue(saved.isFinishing)
        // Read straight from the repository, the saved list must be empty, since the deleted
        // coupon was the only one saved.
        val left = runBlocking { BelvavikApp.component.couponsRepository.getCoupons().first { it.data != null } }
        assertTrue(left.data!!.isEmpty())
    }

    /** The played (waiting) pool coupon's play again loads its race and opens the bulletin of that race. */
    @Test
    fun aPlayedCouponIsPlayedAgainInTheBulletin() {
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        settleList(coupons) { it is CouponListFragment && it.isResumed }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = openDetail(coupons)
        // isShown also requires every parent to be visible, so the play-again button must really
        // be on screen for this waiting coupon.
        assertTrue(detail.binding.button.isShown)
        detail.binding.button.performClick()
        // peek leaves the intent in the queue for next, which takes it on the following line.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val bulletin = next(BookActivity::class.java)
        // 101 is the race the setup wager was placed on.
        assertEquals(101, bulletin!!.getIntExtra("raceId", 0))
    }

    /** A saved coupon's bet option replays it into the bulletin's slip with its race and cost. */
    @Test
    fun aSavedCouponIsReplayedIntoTheSlip() {
        val save = SaveCouponRequest(1, 101, 2.0, "GANYAN", listOf("2"), 2.0, 1, 1f, "Kuponum")
        runBlocking { BelvavikApp.component.tjkRepository.saveCoupon(save).first { it.status != DataState.Status.LOADING } }
        // single fails unless exactly one saved coupon exists, the one just saved. Its id is
        // passed as couponId to open its screen directly.
        val id = runBlocking { BelvavikApp.component.couponsRepository.getCoupons().first { it.data != null } }.data!!.single().id
        val intent = Intent(app, SavedCouponDetailActivity::class.java).putExtra("couponId", id)
        val saved = Robolectric.buildActivity(SavedCouponDetailActivity::class.java, intent).setup().get()
        // the bet option takes taps once the race's run bets are in (the screen marks it selected)
        settle { saved.binding.titleText.isSelected }
        saved.binding.titleText.performClick()
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val slip = next(JalvedorActivity::class.java)
        // confirmData is checked as text for race id 101, not parsed.
        assertTrue(slip!!.getStringExtra("confirmData")!!.contains("\"raceId\":101"))
    }

    /** The detail's share button opens the share sheet; sharing sends the coupon's public link. */
    @Test
    fun aCouponIsSharedByItsLink() {
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        settleList(coupons) { it is CouponListFragment && it.isResumed }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = openDetail(coupons)
        detail.binding.menuButton.performClick()
        // Idling commits the sheet's fragment transaction so that the fragments list holds it.
        ShadowLooper.idleMainLooper()
        val sheet = detail.requireActivity().supportFragmentManager.fragments.filterIsInstance<ShareCouponBottomSheetDialog>().single()
        sheet.requireView().findViewById<View>(Id.footerLayout).performClick()
        // The intent is read at once, without a settle, so the footer click must start the share
        // intent synchronously.
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share?.action)
        // The expected link is built from the public id the detail's view model holds, so only the
        // link's prefix is fixed here.
        val link = "https://www.coupons.example/paylasilan-kupon/tjk/" + detail.viewModel.getPublicCouponId()
        assertTrue(share!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
    }

    /** Follows the started detail screen and waits for its coupon. */
    private fun openDetail(coupons: MyCouponsActivity): CouponDetailFragment {
        // The row click started CouponDetailActivity from my coupons, and that same intent is used
        // to build the detail screen.
        val next = shadowOf(coupons).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, next?.component?.className)
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, next).setup().get()
        // The first wait is for the fragment to exist with its coupon. The second is for the list
        // adapter that callers then read with adapter!!.
        settle { detailOf(activity)?.viewModel?.getCouponDetail() != null }
        val detail = detailOf(activity)!!
        settle { detail.binding.recyclerView.adapter != null }
        return detail
    }

    /**
     * firstOrNull gives null while the fragment is not yet added, so the settle condition keeps
     * waiting instead of failing.
     */
    private fun detailOf(activity: CouponDetailActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CouponDetailFragment>().firstOrNull()

    /** Waits for the list of the pager's fragment that [which] picks to show at least one coupon. */
    private fun settleList(activity: Activity, which: (Fragment) -> Boolean): RecyclerView {
        var list: RecyclerView? = null
        settle {
            // The fragment is looked up again on every attempt, because the pager may add or
            // resume it only after some looper time.
            val fragment = (activity as MyCouponsActivity).supportFragmentManager.fragments.firstOrNull(which)
            list = when (fragment) {
                is CouponListFragment -> fragment.binding.itemList
                is SavedCouponListFragment -> fragment.binding.recyclerList
                else -> null
            }
            // Measured and laid out at 1080x1920 so the first row gets a view holder, which
            // callers fetch with findViewHolderForAdapterPosition(0).
            list?.let { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            (list?.adapter?.itemCount ?: 0) > 0
        }
        // Fails here if the wait ended without a coupon in the list.
        assertTrue((list?.adapter?.itemCount ?: 0) > 0)
        return list!!
    }
}
