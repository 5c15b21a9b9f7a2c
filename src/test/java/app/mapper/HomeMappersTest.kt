/*
 * Checks two mappers as plain JUnit tests without Robolectric. RaceMapper turns a RaceDto into the
 * home race card, and PrivoMexMapper turns a ready-coupon DTO into its card.
 */
package app.mapper

import betting.BetType
import com.belvavik.android.data.deserializers.IntOrList
import com.belvavik.android.data.dto.tjk.HippodromeDto
import com.belvavik.android.data.dto.tjk.LegRunsDto
import com.belvavik.android.data.dto.tjk.PrivoMexDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RaceRunTimeDto
import com.belvavik.android.data.dto.tjk.RunWeatherDto
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home screen's race card and ready-coupon card rules. */
class HomeMappersTest {
    @Test
    fun raceCardShowsTheFirstRunStillOpenForBets() {
        val race = RaceDto(
            id = 101, isOpen = true,
            hippodrome = HippodromeDto(1, "ISTANBUL", "İstanbul Veliefendi", "İstanbul", false, true),
            weather = RunWeatherDto(1, 60, 18, "Güneşli", 1),
            raceRunTimes = listOf(RaceRunTimeDto(1, 1, "13:30", false), RaceRunTimeDto(2, 2, "14:00", true)),
        )
        val card = RaceMapper().mapRace(race)
        // The card skips the 13:30 run, whose last constructor flag is false, and shows the 14:00
        // of the run whose flag is true.
        assertEquals("14:00", card.startTime)
        assertEquals("İstanbul Veliefendi", card.hippodromeName)
        // The temperature of 18 from the weather DTO is shown with a degree sign appended.
        assertEquals("18°", card.weatherDegree)
        // When the only run has its flag false, the card still shows that run's 13:30 rather than
        // nothing.
        assertEquals("13:30", RaceMapper().mapRace(race.copy(raceRunTimes = listOf(RaceRunTimeDto(1, 1, "13:30", false)))).startTime)
    }

    @Test
    fun readyCouponPlaysAsItsPlayableTypeAndMarksLegWinners() {
        val coupon = PrivoMexDto(
            id = "C1", betTypeId = BetType.ALTILI_GANYAN.type, playableBetTypeName = "BESLI_GANYAN",
            legRuns = listOf(LegRunsDto(1, listOf(3, 5), false, IntOrList(listOf(5)))),
        )
        val card = PrivoMexMapper().mapCoupon(coupon)
        assertEquals(BetType.ALTILI_GANYAN, card.gameType)
        assertEquals(BetType.BESLI_GANYAN, card.playableGameType)
        // The leg lists horses 3 and 5 with a winner value of 5, so only horse 5 is marked as a
        // winner.
        assertEquals(listOf(false, true), card.legs.single().selectedHorses.map { it.isWinner })
        // With no playable type name, the playable type falls back to the coupon's own bet type.
        assertEquals(BetType.ALTILI_GANYAN, PrivoMexMapper().mapCoupon(coupon.copy(playableBetTypeName = null)).playableGameType)
    }
}
