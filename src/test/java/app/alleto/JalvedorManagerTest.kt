package app.alleto

import app.network.ApiHost
import com.belvavik.android.data.deserializers.IntOrList
import com.belvavik.android.data.deserializers.IntOrListDeserializer
import com.belvavik.android.data.dto.WrapResponse
import com.belvavik.android.data.dto.tjk.LegRunsDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The pool-bet slip: a bulletin slip priced from the stand-in's race, then the pricing rules. */
@RunWith(RobolectricTestRunner::class)
class JalvedorManagerTest {
    /**
     * IntOrList fields accept either form through the registered deserializer, and fields without
     * their own serialized name are matched in lower_case_with_underscores.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(IntOrList::class.java, IntOrListDeserializer())
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    /**
     * reified lets the anonymous TypeToken capture the real T at each call site, so the envelope's
     * data parses as a List or DTO and not as a raw map.
     */
    private inline fun <reified T> get(path: String): T {
        val url = ApiHost.baseUrl("https://api.racing.example") + "/api/mobile/v1/tjk" + path
        // The call is blocking, which a test can afford, and use closes the response even if
        // parsing throws.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            val wrapped: WrapResponse<T> = gson.fromJson(it.body!!.string(), object : TypeToken<WrapResponse<T>>() {}.type)
            // Fails the test with an NPE when the envelope carries no data.
            return wrapped.data!!
        }
    }

    private fun runBet(json: String): RunBetDto = gson.fromJson(json, RunBetDto::class.java)

    /** A run numbered [no]; each pair is a horse number and whether it runs. */
    private fun run(no: Int, vararg horses: Pair<Int, Boolean>): RunDto =
        gson.fromJson("""{"no":$no,"h":[${horses.joinToString(",") { """{"no":${it.first},"isr":${it.second}}""" }}]}""", RunDto::class.java)

    /**
     * Sets isSelected on every horse, true only for the listed numbers, so a call replaces earlier
     * picks. A horse with no number is compared as 0.
     */
    private fun RunDto.pick(vararg nos: Int) = horses!!.forEach { it.isSelected = nos.contains(it.no ?: 0) }

    @Test
    fun bulletinSlipFromTheStandInRaceIsPricedAndKeepsItsPicks() {
        val server = StandInServer.start()
        // The finally block closes the server even when an assertion fails, so the next test can
        // start its own.
        try {
            val bets: List<RunBetDto> = get("/race/101/run-bets")
            val race: RaceByIdDto = get("/race/101")
            val manager = JalvedorManager()
            manager.setRace(race)
            // first throws if the race offers no bet type 14, which fails the test before any
            // pricing.
            manager.setRunBet(bets.first { it.betTypeId == 14 })
            // Only runs 1 and 2 are kept, which gives the two legs the slip is priced over.
            manager.setRuns(race.runs!!.filter { it.no in 1..2 })
            manager.getRuns()[0].pick(1, 2)
            manager.getRuns()[1].pick(1, 2, 3)
            // The picks are stored here, and that is what the reload below restores.
            manager.saveSelectionsToCache()
            manager.setBetCount(3)

            // Çifte: 2 × 3 combinations at 1 TL a unit, 3 misli; the scratched horse 3 of run 2
            // drops out when only running horses count.
            assertEquals(6L, manager.calculate(false, manager.getBetCount()).betCount)
            // Cost is combinations × misli × unit, so 6 × 3 × 1.0 = 18.0.
            assertEquals(18.0, manager.calculate(false, manager.getBetCount()).ticketCost, 0.001)
            assertEquals(4L, manager.calculateJalvedor(false, 1, true).betCount)

            // The same run group reloaded keeps its picks from the cache.
            val reloaded: RaceByIdDto = get("/race/101")
            // With false, the fresh run objects take their picks from the cache, as the next line
            // checks for run 1.
            manager.setRuns(reloaded.runs!!.filter { it.no in 1..2 }, false)
            assertEquals(listOf(1, 2), manager.getRuns()[0].horses!!.filter { it.isSelected }.map { it.no })
            assertFalse(manager.isEmpty())
            // clear drops the picks and resets the misli to 1, as the last two assertions show.
            manager.clear()
            assertTrue(manager.isEmpty())
            assertEquals(1, manager.getBetCount())
        } finally {
            server.close()
        }
    }

    /**
     * Legs [1,2] and [1,2,3]. Ordered pairs of different horses are (1,2), (1,3), (2,1) and (2,3),
     * so 4. Unordered pairs are {1,2}, {1,3} and {2,3}, so 3. A null bet type counts 0.
     */
    @Test
    fun columnBetsCountDistinctHorsesOrderedOrBoxed() {
        val legs = listOf(listOf(1, 2), listOf(1, 2, 3))
        val ordered = runBet("""{"bti":8,"rcn":1,"cc":2,"bo":false}""")
        val boxed = runBet("""{"bti":10,"rcn":1,"cc":2,"bo":true}""")
        assertEquals(4L, JalvedorManager.combinationCount(ordered, legs))
        assertEquals(3L, JalvedorManager.combinationCount(boxed, legs))
        // One leg per race multiplies the picks.
        assertEquals(6L, JalvedorManager.combinationCount(runBet("""{"bti":14,"rcn":2,"cc":2}"""), legs))
        assertEquals(0L, JalvedorManager.combinationCount(null, legs))

        // The complete form plays both orders of each of the 3 pairs.
        val manager = JalvedorManager()
        manager.setRunBet(runBet("""{"bti":8,"pu":1.0,"rcn":1,"cc":2}"""))
        val columns = listOf(run(1, 1 to true, 2 to true, 3 to true), run(1, 1 to true, 2 to true, 3 to true))
        columns[0].pick(1, 2)
        columns[1].pick(1, 2, 3)
        manager.setRuns(columns)
        assertEquals(4L, manager.calculate(false, 1).betCount)
        assertEquals(6L, manager.calculateComplete(2).betCount)
        // The six complete orders × misli 2 × unit 1.0 give 12.0.
        assertEquals(12.0, manager.calculateComplete(2).ticketCost, 0.001)
    }

    @Test
    fun commaBetsPlayEveryOrderOfTheirHorseCount() {
        val uclu = runBet("""{"bti":53,"ic":true,"rcn":1,"cc":1,"hoc":3}""")
        // hoc 3 plays every ordered triple of the 4 horses: 4 × 3 × 2 = 24. With only 2 horses no
        // triple exists, so 0.
        assertEquals(24L, JalvedorManager.combinationCount(uclu, listOf(listOf(4, 5, 6, 7))))
        assertEquals(0L, JalvedorManager.combinationCount(uclu, listOf(listOf(4, 5))))
    }

    /**
     * Run 1 has one pick but a system flag, and horse 4 is scratched. The minimum is 1 × 2 = 2
     * combinations and the maximum spreads run 1 to its 3 running horses, 3 × 2 = 6. At unit 0.5
     * and misli 2, costs are 2 × 0.5 × 2 = 2.0 and 6 × 0.5 × 2 = 6.0.
     */
    @Test
    fun systemLegRangesFromThePicksToEveryRunningHorse() {
        val manager = JalvedorManager()
        manager.setRunBet(runBet("""{"bti":15,"pu":0.5,"rcn":2,"cc":2}"""))
        val first = run(1, 1 to true, 2 to true, 3 to true, 4 to false)
        val second = run(2, 1 to true, 2 to true)
        first.pick(1)
        first.isSelectedSystem = true
        second.pick(1, 2)
        manager.setRuns(listOf(first, second))

        val calculation = manager.systemCalculation(2)
        assertEquals(2, calculation.betCountMin)
        assertEquals(6L, calculation.betCountMax)
        assertEquals(2.0, calculation.costMin, 0.001)
        assertEquals(6.0, calculation.costMax, 0.001)
    }

    @Test
    fun misliIsCappedByTheBetsUpperPrice() {
        val manager = JalvedorManager()
        manager.setRunBet(runBet("""{"bti":18,"pu":1.0,"stx":100.0,"rcn":1,"cc":1}"""))
        // The cap is the upper price over the cost: 100 / 2.5 = 40, and 100 / 3.0 = 33.3, kept as
        // 33.
        assertEquals(40, manager.maxBetCount(2.5))
        assertEquals(33, manager.getMaxBetCount(3.0))
        // A zero cost gives 100 instead of a division by zero.
        assertEquals(100, manager.maxBetCount(0.0))
    }

    @Test
    fun couponLegsGoToTheirRunsAndColumnsKeepTheirOwnPicks() {
        val manager = JalvedorManager()
        manager.setRunBet(runBet("""{"bti":8,"pu":1.0,"rcn":1,"cc":2}"""))
        val base = run(3, 1 to true, 2 to true, 3 to true)
        // copy() gives two separate column objects with the same run number, so picks set on one
        // cannot show up in the other.
        manager.setRuns(listOf(base.copy(), base.copy()))
        // Both legs name run 3 and are placed in order, the first leg on the first column and the
        // second on the second, with the misli taken from the coupon.
        manager.applyCouponLegs(
            listOf(LegRunsDto(3, listOf(1), true, null), LegRunsDto(3, listOf(2, 3), true, null)),
            misli = 5,
        )
        assertEquals(listOf(1), manager.getRuns()[0].horses!!.filter { it.isSelected }.map { it.no })
        assertEquals(listOf(2, 3), manager.getRuns()[1].horses!!.filter { it.isSelected }.map { it.no })
        assertEquals(5, manager.betCount)
        // Ordered pairs of different horses from [1] and [2,3] are (1,2) and (1,3), so 2 × misli 5
        // × unit 1.0 = 10.0.
        assertEquals(10.0, manager.calculate(false, manager.betCount).ticketCost, 0.001)
    }
}
