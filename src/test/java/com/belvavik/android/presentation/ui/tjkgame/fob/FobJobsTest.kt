package com.belvavik.android.presentation.ui.tjkgame.fob

import app.fob.model.FobEarningLimit
import app.fob.model.FobUiState
import app.fob.model.ResultType
import app.fob2.HorseListType
import app.jalvedor.ui.LoadUserInfoLambda
import com.belvavik.android.BelvavikApp
import com.belvavik.android.StandInJobTest
import com.belvavik.android.models.Member
import com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import app.di.StringIds
import com.belvavik.android.R
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Fixed-odds betting through the race screen and the slip, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FobJobsTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun logIn() {
        logInThroughRepository()
        // The login screen then reads the member's user info.
        BelvavikApp.member = Member().apply { userInfo = runBlocking { BelvavikApp.component.userRepository.fetchUserInfo().first() }.data }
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
        assertTrue(vm.uiState.value.raceList.first { it.id == 102 }.dateTime.startsWith("Yarın - "))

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
     * Through the screens' own nodes: a tapped horse row goes into the slip, the slip bar opens the slip, whose
     * steppers set multiplier and coupon count; play sends one wager a coupon, each debited from the balance.
     */
    @Test
    fun theSlipPlaysOneWagerPerCouponPaidFromTheBalance() {
        val race = Robolectric.buildActivity(FobActivity::class.java).setup().get()
        settle { race.viewModel.uiState.value.horseListType.horseList.isNotEmpty() }
        // the row on screen (the list composes only what the host's small screen shows)
        val horse = race.viewModel.uiState.value.horseListType.horseList.first { it.no == 1 }
        compose.onNode(hasClickAction() and hasAnyDescendant(hasText(horse.name))).performSemanticsAction(SemanticsActions.OnClick)
        settle { race.viewModel.uiState.value.pickCount == 1 }
        compose.onNodeWithText(app.getString(StringIds.jalvedorTitle)).performSemanticsAction(SemanticsActions.OnClick)
        val started = shadowOf(race).nextStartedActivity
        assertEquals(FobJalvedorActivity::class.java.name, started?.component?.className)
        val slip = Robolectric.buildActivity(FobJalvedorActivity::class.java, started).setup().get()
        val vm = slip.viewModel
        settle { vm.uiState.value.horseList.isNotEmpty() && vm.uiState.value.balance > 0.0 }
        assertEquals(listOf(listOf(1)), vm.uiState.value.horseList.map { it.horseNumbers })
        assertEquals(250.0, vm.uiState.value.balance, 0.0)
        // the run's 10 % super odd under the campaign's daily cap: the slip shows the extra earning (24 → 26,40 TL)
        val limit = vm.uiState.value.superOddEarningLimit as FobEarningLimit.Active
        assertEquals(5000.0 to 2.4, limit.dailyMaxEarning to Math.round(limit.superOddEarning * 100) / 100.0)
        assertEquals(false, vm.uiState.value.isShowSuperOddAlertJoinCamp)
        val before = fobCoupons()
        // misli 10 → 11, coupon count 1 → 2
        compose.onAllNodesWithText("+").apply { get(0).performSemanticsAction(SemanticsActions.OnClick) }
        compose.onAllNodesWithText("+").apply { get(1).performSemanticsAction(SemanticsActions.OnClick) }
        compose.onNodeWithText(app.getString(R.string.jalvedor_accept_all_odds)).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(22, vm.fobRepository.calculation().ticketCost)
        compose.onNodeWithText(app.getString(R.string.play)).performSemanticsAction(SemanticsActions.OnClick)
        settle { vm.uiState.value.screenType is FobUiState.Result }
        assertEquals(2, (vm.uiState.value.screenType as FobUiState.Result).successCouponCount)
        assertEquals(228.0, vm.uiState.value.balance, 0.0)
        assertEquals(before + 2, fobCoupons())
    }

    /** A Sıralı İkili box tapped on the race screen goes into the slip, and tapped again leaves it. */
    @Test
    fun aBoxTappedAgainLeavesTheSlip() {
        val race = Robolectric.buildActivity(FobActivity::class.java).setup().get()
        val vm = race.viewModel
        settle { vm.uiState.value.horseListType.horseList.isNotEmpty() }
        vm.selectBetAndRefresh(8)
        val box = (vm.uiState.value.horseListType as HorseListType.DualBettingHorseList).oddBoxModels.first { it.ganyan > 0 }
        val slip = vm.fobRepository.getJalvedorFlow()
        compose.onNodeWithText(box.horseNumberList.joinToString("-")).performTouchInput { click() }
        settle { slip.value.isNotEmpty() }
        assertEquals(listOf(box.horseNumberList), slip.value.values.map { it.horseNumbers })
        compose.onNodeWithText(box.horseNumberList.joinToString("-")).performTouchInput { click() }
        settle { slip.value.isEmpty() }
        assertEquals(emptyList<List<Int>>(), slip.value.values.map { it.horseNumbers })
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
        // the race screen notes the starting price (FobScreen: StartingPriceAlertRow)
        assertTrue(race.viewModel.uiState.value.isRunStartingPrice)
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
}
