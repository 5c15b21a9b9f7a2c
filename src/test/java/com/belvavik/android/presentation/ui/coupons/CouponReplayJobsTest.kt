/*
 * Plays a wager through the repository, fetches its public coupon id and hands the shared-coupon
 * link to the dynamic-link handler, then follows the screens that link opens. The shared coupon
 * screen must load the played coupon, and tapping its content must start the bulletin's slip for
 * the same race. Waits go through settleAdvancing with the compose rule's main clock, the same
 * clock handed to openHomeInFront in setup.
 */
package com.belvavik.android.presentation.ui.coupons

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.alleto.DynamicLinksManager
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.data.request.WagerRequest
import com.belvavik.android.presentation.ui.coupons.sharedcoupon.SharedCouponActivity
import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared coupon from its link, through the real screens against the stand-in server (logged in, home in front as my coupons needs). */
@RunWith(RobolectricTestRunner::class)
class CouponReplayJobsTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun logIn() {
        logInThroughRepository()
        // my coupons' tabs are built on the screen in front
        openHomeInFront(compose.mainClock)
    }

    /** A coupon's shared link (its public id on the website) opens the shared coupon; its replay fills the bulletin's slip. */
    @Test
    fun aSharedCouponLinkOpensTheCouponAndReplaysIt() {
        val wager = WagerRequest(101, 1, 1, 2.0, "GANYAN", listOf("1"), 2.0, null)
        val ticket = runBlocking { BelvavikApp.component.tjkRepository.placeWager(wager).first { it.data != null } }.data!!.transactionId!!
        // The public id comes from the played coupon's details, and it is the id the link below
        // carries.
        val publicId = runBlocking { BelvavikApp.component.couponsRepository.fetchCouponDetails(ticket).first { it.data != null } }.data!!.publicCouponId
        // handleUrl is expected to start SharedCouponActivity for this link, and next then takes
        // that intent.
        DynamicLinksManager.getInstance().handleUrl("https://www.turf-site.example/paylasilan-kupon/tjk/$publicId")
        val next = next(SharedCouponActivity::class.java)
        val shared = Robolectric.buildActivity(SharedCouponActivity::class.java, next).setup().get()
        settleAdvancing(compose.mainClock) { shared.viewModel.coupon != null }
        // Comparing a pair checks the transaction id and the column count together, expecting one
        // column for the played coupon.
        assertEquals(ticket to 1, shared.viewModel.coupon?.transactionId to shared.viewModel.coupon?.columnCount)

        shared.binding.contentFrame.performClick()
        // peek in the wait leaves the started intent in the queue for next.
        settleAdvancing(compose.mainClock) { shadowOf(app).peekNextStartedActivity() != null }
        val slip = next(JalvedorActivity::class.java)
        // 101 is the race of the played wager.
        assertTrue(slip!!.getStringExtra("confirmData")!!.contains("\"raceId\":101"))
    }
}
