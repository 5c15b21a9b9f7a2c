/*
 * Exercises FobBetsStore directly, and through the race screen's and the slip's view models, which
 * share the same store instance. The store is built from the app component's services. Some tests
 * replace AppConfig's fob and coupon settings; these are saved when the test class is constructed
 * and restored after each test. A logout then clears any auth token a test set, so no
 * configuration or session leaks into the next test.
 */
package app.fob3

import app.fob.FobBetViewModel as FobRaceViewModel
import app.fob.model.FobJalvedorHorseModel
import app.fob.model.FobJalvedorRunnerModel
import app.fob2.FobUiState
import app.fob2.HorseListType
import app.jalvedor.ui.FobBetViewModel as FobSlipViewModel
import app.support2.AppConfig
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.ConfigCoupon
import com.belvavik.android.data.dto.content.ConfigFob
import com.belvavik.android.data.dto.user.AuthToken
import com.belvavik.android.models.fob.Horse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fixed-odds slip's rules: what FobBetsStore computes and what the slip and race screen cap. */
@RunWith(RobolectricTestRunner::class)
class FobBetsStoreTest {
    private val component = BelvavikApp.component
    private val store = FobBetsStore(component.tjkService, component.superOddUseCase)
    /**
     * Captured before any test changes AppConfig, so restore() can put the original values back.
     */
    private val savedFob = AppConfig.fob
    private val savedCoupon = AppConfig.coupon

    @After
    fun restore() {
        AppConfig.fob = savedFob
        AppConfig.coupon = savedCoupon
        BelvavikApp.logout()
    }

    /**
     * Builds a single-leg pick on race 101 with one runner named after its run number; superOdd
     * and liability default to 0.
     */
    private fun pick(runNo: Int, odd: Double, superOdd: Double = 0.0, liability: Int = 0) = FobJalvedorHorseModel(
        gameTypeId = 1, raceId = 101, runNo = runNo, odd = odd, superOdd = superOdd, liabilityAmount = liability,
        legRunners = listOf(FobJalvedorRunnerModel("At $runNo", runNo, "", "")),
    )

    @Test
    fun theCalculationMultipliesTheOddsAndCapsTheSuperOddAdvantageByTheDailyMaximum() {
        BelvavikApp.authToken = AuthToken("token")
        store.putHorse(pick(1, 2.0, superOdd = 2.2))
        store.putHorse(pick(2, 3.0))
        // 10 TL (misli) on 1 coupon: odds 2.0 × 3.0, super odds 2.2 × 3.0, an advantage of 0.6 × 10.
        store.setMaxPerTicket(5.0)
        // With a cap of 5.0, the advantage of 6.0 is cut to 5.0, so superOddMaxEarning is the 60.0
        // max earning plus 5.0, which is 65.0.
        val capped = store.buildCalculation()
        assertEquals(10, capped.ticketCost)
        assertEquals(6.0, capped.totalOdd, 1e-9)
        assertEquals(6.6, capped.superTotalOdd, 1e-9)
        assertEquals(60.0, capped.maxEarning, 1e-9)
        assertEquals(5.0, capped.diffMaxEarningWithLimit, 1e-9)
        assertEquals(65.0, capped.superOddMaxEarning, 1e-9)
        store.setMaxPerTicket(100.0)
        store.setUnitSize(2)
        // Unit size 2 doubles the cost to 20, and the cap of 100 no longer binds, so the full 6.6
        // × 20 = 132.0 is earned.
        val twoCoupons = store.buildCalculation()
        assertEquals(20, twoCoupons.ticketCost)
        assertEquals(132.0, twoCoupons.superOddMaxEarning, 1e-9)
        // Without a loaded daily maximum the super odds do not count.
        store.setMaxPerTicket(-1.0)
        // A negative maximum yields a super total odd of 0 rather than 6.6.
        assertEquals(0.0, store.buildCalculation().superTotalOdd, 0.0)
    }

    @Test
    fun superOddsAddAConstantOrAPercentageToAPositiveOdd() {
        // CONSTANT adds the value itself (2.0 + 0.5 = 2.5), while PERCENTAGE adds that fraction of
        // the odd (2.0 + 2.0 × 0.1 = 2.2).
        assertEquals(2.5, store.calculateSuperOddValue(2.0, "CONSTANT", 0.5), 1e-9)
        assertEquals(2.2, store.calculateSuperOddValue(2.0, "PERCENTAGE", 0.1), 1e-9)
        // A zero odd, or a type that is neither CONSTANT nor PERCENTAGE, gives 0.0 rather than the
        // unchanged odd.
        assertEquals(0.0, store.calculateSuperOddValue(0.0, "CONSTANT", 0.5), 0.0)
        assertEquals(0.0, store.calculateSuperOddValue(2.0, "", 0.5), 0.0)
    }

    @Test
    fun theSlipCapsHorsesMultiplierCouponsAndNeedsTheReservedMinimum() {
        // The limits used below are at most 2 combined horses, a combined earning cap of 1000 and
        // a reserved minimum of 250; the coupon allows a price up to 10000 and at most 5 coupons.
        AppConfig.fob = ConfigFob(combineHorseLimit = 2, fobCombineMaxEarning = 1000, reservedMinAmount = 250)
        AppConfig.coupon = ConfigCoupon(maxPrice = 10000.0, maxMultipleCount = 5)
        // One pick a run and bet type; at the horse limit a further horse is refused with the alert.
        val race = FobRaceViewModel(component.tjkRepository, component.preferencesHelper, store, component.balanceUseCase, component.gson)
        store.putHorse(pick(1, 2.0, liability = 1000))
        // Calling checkJalvedorRun with the pick's race, run and bet type removes that pick, as
        // the empty flow shows.
        store.checkJalvedorRun(101, 1, 1)
        assertTrue(store.getFobBetsFlow().value.isEmpty())
        store.putHorse(pick(1, 2.0, liability = 1000))
        store.putHorse(pick(2, 4.0))
        val third = Horse(id = 3L, no = 3, ganyan = 5.0, betTypeId = 1)
        // The race screen state is set by hand, so the third horse belongs to the selected
        // hippodrome and bet type when it is selected.
        race.state.value = FobUiState(selectedHippodromeId = 101, selectedBetTypeId = 1, horseListType = HorseListType.DefaultHorseList(listOf(third)))
        race.onHorseSelected(third)
        assertTrue(race.uiState.value.isShowAlertMaxHorseItem)
        // The refused horse is not added, so the store still holds two picks.
        assertEquals(2, store.getFobBetsFlow().value.size)

        // Combined picks: the multiplier keeps the earning within the cap (1000 / 8.0); the coupon count its maximum.
        val slip = FobSlipViewModel(component.userRepository, store, component.preferencesHelper)
        slip.setCombineAmount(500)
        // The combined odd is 2.0 × 4.0 = 8.0, and 1000 / 8.0 = 125, so the requested 500 is
        // lowered to 125.
        assertEquals(125, slip.uiState.value.valueMisli)
        slip.setMultipleCount(9)
        // The requested 9 is clamped to maxMultipleCount, which is 5.
        assertEquals(5, slip.uiState.value.valueCouponCount)
        // A single pick: its liability over its odd (1000 / 2.0).
        store.removeHorse(101, 1, 2, listOf(2))
        slip.setCombineAmount(900)
        // The requested 900 is lowered to 1000 / 2.0 = 500.
        assertEquals(500, slip.uiState.value.valueMisli)

        // A reserved coupon below the minimum amount only shows the error.
        slip.setMultipleCount(1)
        slip.setCombineAmount(100)
        // Setting the amount alone does not raise the error; only the reserved wager click
        // compares 100 with the 250 minimum.
        assertFalse(slip.uiState.value.isShowReservedMinAmountError)
        slip.reservedWagerClicked()
        assertTrue(slip.uiState.value.isShowReservedMinAmountError)
    }
}
