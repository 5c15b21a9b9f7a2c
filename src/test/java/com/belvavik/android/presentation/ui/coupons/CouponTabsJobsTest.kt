package com.belvavik.android.presentation.ui.coupons

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.coupon2.CouponViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.StandInJobTest
import com.belvavik.android.data.request.WagerFobHorse
import com.belvavik.android.data.request.WagerReservedFobRequest
import com.belvavik.android.models.Member
import com.belvavik.android.presentation.ui.coupons.lottery.detail.LotteryCouponDetailActivity
import com.belvavik.android.presentation.ui.coupons.openingodd.detail.OpeningOddCouponDetailActivity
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

/** My coupons' compose tabs (opening-odd reservations, lottery tickets), each opening its detail, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CouponTabsJobsTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun logInWithHomeInFront() {
        logInThroughRepository()
        // the login screen then reads the member's user info (its segment and lottery account)
        BelvavikApp.member = Member().apply { userInfo = runBlocking { BelvavikApp.component.userRepository.fetchUserInfo().first() }.data }
        // my coupons' tabs are built on the screen in front
        openHomeInFront(compose.mainClock)
    }

    /** A reservation at the opening odd is listed in the opening-odd tab; its detail's cancel (confirmed) gives the stake back. */
    @Test
    fun theOpeningOddTabListsAReservationWhoseDetailCancelsIt() {
        val balance = runBlocking { BelvavikApp.component.userRepository.balance().first() }
        val request = WagerReservedFobRequest(multiplier = 5, combinations = listOf(WagerFobHorse(101, 1, "GANYAN", listOf("2"))), superOdd = false)
        val reservation = runBlocking { BelvavikApp.component.fobRepository.reserveWager(request).first { it.data != null } }.data!!.reservationId
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        settleAdvancing(compose.mainClock) { coupons.binding.secondTabLayout.tabCount > 0 }
        coupons.binding.secondTabLayout.getTabAt(0)!!.view.performClick()
        settleAdvancing(compose.mainClock) { coupons.viewModel.couponsFlow.value.couponList.isNotEmpty() }
        assertEquals(listOf(reservation), coupons.viewModel.couponsFlow.value.couponList.map { it.couponId })

        // the list has its room under the two tab strips
        tap("Ganyan - Sabit İhimalli", onScreen = true)
        val next = next(OpeningOddCouponDetailActivity::class.java)
        val detail = Robolectric.buildActivity(OpeningOddCouponDetailActivity::class.java, next).setup().get()
        val vm = detail.viewModel as CouponViewModel
        settleAdvancing(compose.mainClock) { vm.state.value.coupon != null }
        assertEquals(reservation, vm.state.value.coupon?.id)
        tap(app.getString(R.string.cancel))
        settleAdvancing(compose.mainClock) { vm.state.value.isShowCancelConfirm }
        tap(app.getString(R.string.cancelCouponDialogConfirm))
        settleAdvancing(compose.mainClock) { vm.state.value.isSuccessCancelCoupon != null }
        assertEquals(true, vm.state.value.isSuccessCancelCoupon)
        assertEquals(balance, runBlocking { BelvavikApp.component.userRepository.balance().first() }, 0.001)

        // its replay puts the pick into the slip with the book's liability, which caps its multiplier
        vm.loadCouponBets()
        val slip = BelvavikApp.component.fobRepository.getJalvedorFlow()
        settleAdvancing(compose.mainClock) { slip.value.isNotEmpty() }
        assertEquals(50000, slip.value.values.single().liabilityAmount)
    }

    /** The lottery tab lists the member's tickets; a tap opens the ticket's page in the detail's web view. */
    @Test
    fun theLotteryTabListsTheTicketsAndOpensOneInTheWebView() {
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java).setup().get()
        settleAdvancing(compose.mainClock) { coupons.binding.firstTabLayout.tabCount > 1 }
        coupons.binding.firstTabLayout.getTabAt(1)!!.view.performClick()
        settleAdvancing(compose.mainClock) { !coupons.viewModel.lotteryFlow.value.coupons?.coupons.isNullOrEmpty() }
        assertEquals(listOf("LT-7001"), coupons.viewModel.lotteryFlow.value.coupons!!.coupons!!.map { it.ticketId })

        tap("Çekiliş No: 2026/98")
        val next = next(LotteryCouponDetailActivity::class.java)
        val url = next!!.getStringExtra("url")!!
        assertTrue(url, url.contains("emn=EXT-0001&sessionToken=EXT-0001&pvd=lottery&ticketId=LT-7001"))
        val detail = Robolectric.buildActivity(LotteryCouponDetailActivity::class.java, next).setup().get()
        settleAdvancing(compose.mainClock) { findWebView(detail.window.decorView) != null }
        assertEquals(url, shadowOf(findWebView(detail.window.decorView)).lastLoadedUrl)
    }

    /** Waits for the text to be shown (on the screen, not cut off, if [onScreen]), then taps it. */
    private fun tap(text: String, onScreen: Boolean = false) {
        settleAdvancing(compose.mainClock) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text, substring = true).apply { if (onScreen) assertIsDisplayed() }.performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
