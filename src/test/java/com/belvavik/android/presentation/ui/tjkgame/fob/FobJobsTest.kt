package com.belvavik.android.presentation.ui.tjkgame.fob

import app.fob.model.FobUiState
import app.fob.model.ResultType
import app.fob2.HorseListType
import app.jalvedor.ui.LoadUserInfoLambda
import app.support2.AppConfig
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.data.request.LoginRequest
import com.belvavik.android.models.Member
import com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.TimeUnit

/** Fixed-odds betting through the race screen and the slip, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FobJobsTest : StandInJobTest() {
    @Before
    fun logIn() {
        val users = BelvavikApp.component.userRepository
        val request = LoginRequest("12345678901", "Sifre123")
        val token = runBlocking { users.login(request, "device-1").first() }.data
        assertNotNull(token)
        users.saveCredentials(request, token)
        // The login screen then reads the member's user info.
        BelvavikApp.member = Member().apply { userInfo = runBlocking { users.fetchUserInfo().first() }.data }
        // The splash applies the server's config (the FOB bet types, limits) before any screen.
        AppConfig.applyConfig(runBlocking { BelvavikApp.component.contentRepository.getConfig().first() }.data, Date())
    }

    /**
     * The race screen lists the FOB races, loads the picked race's runs; a tapped Ganyan horse and a
     * tapped Sıralı İkili box go into the slip, whose odd follows the server on the 10-second refresh.
     */
    @Test
    fun theRaceScreenPutsTappedPicksIntoTheSlipAndRefreshesTheirOdds() {
        val screen = Robolectric.buildActivity(FobActivity::class.java).setup().get()
        val vm = screen.viewModel
        settle { vm.uiState.value.horseListType.horseList.isNotEmpty() }
        assertTrue(vm.uiState.value.raceList.map { it.id }.containsAll(listOf(101, 103)))

        vm.loadRace(103)
        settle { vm.fobRepository.getFobRace()?.id == 103 && vm.uiState.value.runNumberList.size == 6 }
        assertEquals("2", vm.uiState.value.runNumberList[1].runNo)
        vm.onRunSelected(vm.uiState.value.runNumberList[1])
        val horse = vm.uiState.value.horseListType.horseList.first { it.no == 2 }
        assertEquals(4.0, horse.ganyan, 0.0)
        vm.onHorseSelected(horse)

        vm.selectBetAndRefresh(8)
        val boxes = (vm.uiState.value.horseListType as HorseListType.DualBettingHorseList).oddBoxModels
        val box = boxes.first { it.horseNumberList == listOf(3, 1) }
        assertEquals(13.5, box.ganyan, 0.0)
        vm.onOddBoxSelected(box)
        val slip = vm.fobRepository.getJalvedorFlow()
        assertEquals(listOf(listOf(2), listOf(3, 1)), slip.value.values.map { it.horseNumbers })
        assertEquals("54,00", vm.uiState.value.totalOddText)

        odds(103, 2).addProperty("2", 4.4)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        settle { slip.value.values.first().odd == 4.4 }
        assertEquals(listOf(4.4, 13.5), slip.value.values.map { it.odd })
    }

    /**
     * The race screen's slip bar counts the pick; the slip sets multiplier and coupon count, plays one wager a
     * coupon, the server debits each from the balance and lists the coupons.
     */
    @Test
    fun theSlipPlaysOneWagerPerCouponPaidFromTheBalance() {
        pickOnTheRaceScreen(2)
        val slip = Robolectric.buildActivity(FobJalvedorActivity::class.java).setup().get()
        val vm = slip.viewModel
        settle { vm.uiState.value.horseList.isNotEmpty() && vm.uiState.value.balance > 0.0 }
        assertEquals(listOf(listOf(2)), vm.uiState.value.horseList.map { it.horseNumbers })
        assertEquals(250.0, vm.uiState.value.balance, 0.0)
        val before = fobCoupons()
        vm.setCombineAmount(20)
        vm.setMultipleCount(2)
        assertEquals(40, vm.fobRepository.calculation().ticketCost)
        vm.toggleAllChecked()
        vm.submitWager()
        settle { vm.uiState.value.screenType is FobUiState.Result }
        assertEquals(2, (vm.uiState.value.screenType as FobUiState.Result).successCouponCount)
        assertEquals(210.0, vm.uiState.value.balance, 0.0)
        assertEquals(before + 2, fobCoupons())
    }

    /**
     * A pick of a starting-price run may be played at the opening odd: the member accepts the contract, the
     * reservation is paid from the balance and the result panel shows.
     */
    @Test
    fun aStartingPricePickIsReservedAtTheOpeningOddAfterTheContract() {
        run(101, 1).addProperty("sp", true)
        val race = pickOnTheRaceScreen(1)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        settle { race.viewModel.fobRepository.getJalvedorFlow().value.values.first().isStartingPrice }
        val vm = Robolectric.buildActivity(FobJalvedorActivity::class.java).setup().get().viewModel
        settle { vm.uiState.value.isReservedCouponPlayable && vm.uiState.value.reservedAgreementVersion.isNotEmpty() }
        assertEquals(false, BelvavikApp.member?.reservedAgreement)
        // The contract sheet's accept (FobJalvedorScreen: OnAcceptUserAgreement).
        runBlocking { LoadUserInfoLambda(vm) { vm.reservedWagerClicked() }.invoke(this) }
        settle { vm.uiState.value.screenType is FobUiState.ReservedResult }
        val result = vm.uiState.value.screenType as FobUiState.ReservedResult
        assertEquals(ResultType.SUCCESS to 1, result.resultType to result.successCount)
        assertEquals(true, BelvavikApp.member?.reservedAgreement)
        assertEquals(240.0, vm.uiState.value.balance, 0.0)
    }

    /** Opens the race screen on its first race and run and taps the horse of that number. */
    private fun pickOnTheRaceScreen(horseNo: Int): FobActivity {
        val screen = Robolectric.buildActivity(FobActivity::class.java).setup().get()
        val vm = screen.viewModel
        settle { vm.uiState.value.horseListType.horseList.isNotEmpty() }
        vm.onHorseSelected(vm.uiState.value.horseListType.horseList.first { it.no == horseNo })
        settle { vm.uiState.value.pickCount == 1 }
        assertEquals(1, vm.uiState.value.pickCount)
        return screen
    }

    private fun fobCoupons(): Int =
        runBlocking { BelvavikApp.component.couponsRepository.fetchAllCoupons().first() }.data.orEmpty().count { it.fob == true }

    private fun odds(raceId: Int, runNo: Int): JsonObject = run(raceId, runNo).getAsJsonObject("odds")

    private fun run(raceId: Int, runNo: Int): JsonObject = seed.getAsJsonArray("races")
        .map { it.asJsonObject }.first { it["id"].asInt == raceId }
        .getAsJsonArray("runs").map { it.asJsonObject }.first { it["no"].asInt == runNo }

    private fun settle(done: () -> Boolean) {
        repeat(60) {
            if (done()) return
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
    }
}
