/*
 * Tests CouponListDto's derived badges and WinningStatusResolver's settling of coupon legs. Legs
 * are built from pairs of horse and finishing place, all in stablemate group 1. Settling reads the
 * global stablematesByLeg map, so each test sets it before settling and the After method clears
 * it.
 */
package app.coupon

import app.support2.WinningStatusResolver
import betting.BetType
import com.belvavik.android.data.dto.coupons.CouponLegDto
import com.belvavik.android.data.dto.coupons.CouponListDto
import com.belvavik.android.data.dto.coupons.CouponRunnerDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import com.belvavik.android.data.dto.tjk.StablematesResultDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the coupon lists and of settling a played coupon's legs (which legs and runners won). */
@RunWith(RobolectricTestRunner::class)
class CouponRulesTest {

    @After
    fun clearStablemates() {
        // The map is global, so it is reset after each test to keep one test's stablemates out of
        // the next.
        WinningStatusResolver.stablematesByLeg = emptyMap()
    }

    private fun leg(no: Int, vararg runners: Pair<Int, Int?>) = CouponLegDto(
        no = no,
        couponRunnerResponse = runners.map { (horse, result) -> CouponRunnerDto(no = horse, stablemateNo = 1, result = result) }
    )

    @Test
    fun couponListRowsReadTheirGameTypeAndBadges() {
        // A combined coupon reads as GANYAN whatever its gameType says.
        assertEquals(BetType.GANYAN, CouponListDto(gameType = "ALTILI_GANYAN", isCombined = true).gameTypeEnum)
        assertEquals(BetType.ALTILI_GANYAN, CouponListDto(gameType = "ALTILI_GANYAN").gameTypeEnum)
        // An unknown name gives null instead of throwing.
        assertNull(CouponListDto(gameType = "NO_SUCH_BET").gameTypeEnum)
        // An empty id counts as having no reservation, and a zero odd counts as having no super
        // total odd.
        assertFalse(CouponListDto(reservationId = "").hasReservationId)
        assertTrue(CouponListDto(reservationId = "RV-1").hasReservationId)
        assertFalse(CouponListDto(superTotalOdd = 0.0).hasSuperTotalOdd)
        assertTrue(CouponListDto(superTotalOdd = 1.2).hasSuperTotalOdd)
    }

    @Test
    fun aGanyanLegWinsByItsHorseOrByARunningStablemateThatWon() {
        // Horse 3 finished first and wins; horse 5 finished fourth.
        val won = leg(1, 3 to 1, 5 to 4)
        val lost = leg(2, 7 to 2)
        // Leg 2's horse 8 is in the same stablemate group (1) as the coupon runner, ran, and
        // finished first.
        WinningStatusResolver.stablematesByLeg = mapOf(
            2 to listOf(StablematesDto(no = 8, stablemate = 1, isRunning = true, result = StablematesResultDto(result = "1")))
        )
        val viaStablemate = leg(2, 7 to 2)
        WinningStatusResolver.settleByGameType(BetType.GANYAN, listOf(won, viaStablemate))
        assertTrue(won.isWinningStatus)
        assertTrue(won.couponRunnerResponse!![0].isWinningClient)
        // Fourth place does not win a ganyan, even on a winning leg.
        assertFalse(won.couponRunnerResponse!![1].isWinningClient)
        assertTrue(viaStablemate.isWinningStatus)
        assertTrue(viaStablemate.couponRunnerResponse!![0].isWinningStablemate)

        // A stablemate that did not run does not carry the leg.
        WinningStatusResolver.stablematesByLeg = mapOf(
            2 to listOf(StablematesDto(no = 8, stablemate = 1, isRunning = false, result = StablematesResultDto(result = "1")))
        )
        // lost is built exactly like viaStablemate; the only difference is the map in place when
        // it is settled.
        WinningStatusResolver.settleByGameType(BetType.GANYAN, listOf(lost))
        assertFalse(lost.isWinningStatus)
    }

    @Test
    fun orderedBetsNeedEachLegAtItsOwnPlace() {
        val first = leg(1, 4 to 1)
        val second = leg(2, 6 to 3)
        // Each leg's horse must finish at the place of its leg number: horse 4 at place 1 wins,
        // and horse 6 at place 3 misses place 2.
        WinningStatusResolver.settleUclu(listOf(first, second))
        assertTrue(first.isWinningStatus)
        assertFalse(second.isWinningStatus)

        // Sıralı ikili (one column) wins only when both of the first two are in the selection.
        val both = leg(1, 4 to 1, 6 to 2)
        val one = leg(1, 4 to 1, 6 to 5)
        WinningStatusResolver.settleIkiliTekKolon(listOf(both, one))
        assertTrue(both.isWinningStatus)
        assertFalse(one.isWinningStatus)
        // The leg loses, but horse 4, which did finish first, is still flagged as a winning pick.
        assertTrue(one.couponRunnerResponse!![0].isWinningClient)
    }
}
