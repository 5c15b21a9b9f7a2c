/*
 * Checks how WinningStatusResolver marks coupon runners and legs as won: settleByGameType takes
 * the bet type and the legs, sets flags on the runners, and returns legs whose winning status
 * follows from those flags. Stablemate results come from the shared stablematesByLeg map, which a
 * test sets before settling and the After method empties so no entries carry into the next test.
 */
package app.support2

import app.model.BetType
import com.belvavik.android.data.dto.coupons.CouponLegDto
import com.belvavik.android.data.dto.coupons.CouponRunnerDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import com.belvavik.android.data.dto.tjk.StablematesResultDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WinningStatusResolverTest {

    @After
    fun clearStablemates() {
        WinningStatusResolver.stablematesByLeg = emptyMap()
    }

    /**
     * Builds a leg with the given number holding the given runners.
     */
    private fun leg(no: Int, vararg runners: CouponRunnerDto) = CouponLegDto(no = no, couponRunnerResponse = runners.toList())

    @Test
    fun ganyanLegWinsByAFirstPlaceRunnerOrItsWinningStablemate() {
        val winner = CouponRunnerDto(no = 3, result = 1)
        val loser = CouponRunnerDto(no = 5, result = 4, stablemateNo = 2)
        // The key 2 and stablemate 2 both match the losing runner of leg 2, and the entry is a
        // running horse whose result is "1".
        WinningStatusResolver.stablematesByLeg = mapOf(
            2 to listOf(StablematesDto(no = 6, stablemate = 2, isRunning = true, result = StablematesResultDto(result = "1")))
        )
        val legs = WinningStatusResolver.settleByGameType(BetType.ALTILI_GANYAN, listOf(leg(1, winner), leg(2, loser), leg(3, CouponRunnerDto(no = 1, result = 2))))

        assertTrue(winner.isWinningClient)
        assertTrue(legs[0].isWinningStatus)
        // leg 2: the runner lost, but horse 6 of the same stable won
        assertTrue(loser.isWinningStablemate)
        assertTrue(legs[1].isWinningStatus)
        // Leg 3's only runner came second, which does not win this bet type's leg.
        assertFalse(legs[2].isWinningStatus)
    }

    @Test
    fun plaseIkiliCountsTheFirstThreePlaces() {
        val third = CouponRunnerDto(no = 2, result = 3)
        val fourth = CouponRunnerDto(no = 4, result = 4)
        // The fourth-placed runner sits in both legs, so leg 1 wins through the third-placed
        // runner while leg 2 holds no placed runner.
        val legs = WinningStatusResolver.settleByGameType(BetType.PLASE_IKILI, listOf(leg(1, third, fourth), leg(2, fourth)))
        assertTrue(third.isWinningClient)
        assertFalse(fourth.isWinningClient)
        assertEquals(listOf(true, false), legs.map { it.isWinningStatus })
    }
}
