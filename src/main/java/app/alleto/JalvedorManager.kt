/*
 * The betting screens set the race and run bet first, then hand the legs to setRuns; picks live on
 * the legs' horse objects and are mirrored into a per-leg cache keyed by leg index, which
 * saveSelectionsToCache writes and restoreSelections reads back. Coupons enter through
 * applyCouponLegs, which marks picks on the current legs, or through buildRunsFromCoupon and
 * mergeRuns, which return new runs with copied horses. Pricing reads the picks from the legs:
 * combinationCount gives the combinations, calculate and calculateComplete multiply by pool unit
 * and misli, and systemCalculation gives the range for system legs. With no run bet chosen every
 * price is zero, so the bet must be set before pricing.
 */
package app.alleto

import app.agf.AgfHorseModel
import betting.BetType
import com.belvavik.android.data.dto.content.ConfigCoupon
import com.belvavik.android.data.dto.coupons.CouponLegDto
import com.belvavik.android.data.dto.tjk.LegRunsDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.models.tjk.BulletinCache
import com.belvavik.android.models.tjk.BulletinCacheHorse
import com.belvavik.android.models.tjk.CacheHorseWithSelectTime
import com.belvavik.android.models.tjk.JalvedorCalculation
import com.belvavik.android.models.tjk.JalvedorSystemCalculation
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * The pool-bet slip (jalvedor) shared by the betting screens: the race, the chosen bet type
 * (run bet), the runs that make its legs or columns with the horses picked in each, the misli
 * (bet count), the bulletin cache that remembers which run group was open, and the per-leg
 * selection cache. It prices the slip: the number of combinations times the bet's pool unit
 * times the misli.
 */
class JalvedorManager {

    /**
     * The race whose own runs clearSelections also clears, besides the legs.
     */
    private var currentRace: RaceByIdDto? = null
    private var currentRunBet: RunBetDto? = null
    /**
     * The legs in play order; a leg's index is its key in horseCaches.
     */
    private var currentRuns: List<RunDto> = emptyList()
    /**
     * Survives clear(); only retainCacheForBetTypes drops it.
     */
    private var bulletinCache: BulletinCache? = null
    /**
     * Per-leg picks keyed by leg index; null means there is nothing to restore.
     */
    private var horseCaches: MutableMap<Int, BulletinCacheHorse>? = null
    private var mode: PlayMode = PlayMode.DEFAULT
    /**
     * Only ever set to true here; nothing in this class turns it back off.
     */
    private var couponPlayConfirmed = false
    /**
     * Holds one race at a time; each setGameTypes replaces the whole map.
     */
    private var gameTypes: Map<Int, List<RunBetDto>> = emptyMap()
    private var runIndex = 0

    /** The misli; a new slip starts at 1. */
    var betCount: Int = 1
        /**
         * The JVM names avoid a clash with the explicit getBetCount and setBetCount functions,
         * which would have the same signatures.
         */
        @JvmName("betCountValue") get
        /**
         * Java callers therefore see setBetCountValue for the property; setBetCount stores the
         * same field.
         */
        @JvmName("betCountValue") set

    /** Set when the misli reached its cap (the highest option, or the limit typed in). */
    var isSystemSelected: Boolean = false

    /**
     * Renamed on the JVM for the same reason: getRace and setRace already exist.
     */
    var race: RaceByIdDto?
        @JvmName("raceValue") get() = currentRace
        @JvmName("raceValue") set(value) { currentRace = value }

    /**
     * Renamed on the JVM because getRunBet and setRunBet already exist.
     */
    var runBet: RunBetDto?
        @JvmName("runBetValue") get() = currentRunBet
        @JvmName("runBetValue") set(value) { currentRunBet = value }

    /**
     * Renamed on the JVM because getRuns already exists.
     */
    val runs: List<RunDto>
        @JvmName("runsValue") get() = currentRuns

    val runTimes: List<String>
        /**
         * One time per leg in leg order; a missing time becomes an empty string.
         */
        @JvmName("runTimesValue") get() = currentRuns.map { it.time.orEmpty() }

    /**
     * With no run bet chosen the lookup is made with type 0.
     */
    val gameTypeEnum: BetType?
        @JvmName("gameTypeEnumValue") get() = BetType.findByType(currentRunBet?.betTypeId ?: 0)

    /** Upper price of one coupon: the bet's own maximum, else the coupon default. */
    val maxPrice3: Int
        get() = (currentRunBet?.standardMaxPrice ?: ConfigCoupon().maxPrice).toInt()

    /** The most misli a system slip can take before its highest cost passes the upper price. */
    val maxSystemMisli: Int
        get() = maxBetCount(systemCalculation(1).costMax)

    /**
     * getRace, currentRace and race all read the same field.
     */
    fun getRace(): RaceByIdDto? = currentRace

    fun currentRace(): RaceByIdDto? = currentRace

    /**
     * Only stores the race; the legs and their picks are not touched.
     */
    fun setRace(race: RaceByIdDto?) {
        currentRace = race
    }

    fun applyRace(race: RaceByIdDto?) = setRace(race)

    fun getRunBet(): RunBetDto? = currentRunBet

    fun currentRunBet(): RunBetDto? = currentRunBet

    /**
     * Only stores the bet; prices use it from the next calculation on.
     */
    fun setRunBet(runBet: RunBetDto?) {
        currentRunBet = runBet
    }

    fun getRuns(): List<RunDto> = currentRuns

    /**
     * Stores the legs. With [resetSelections] the selection cache is rebuilt from these runs;
     * without it the runs take the selections kept in the cache (same race, bet and run group).
     */
    fun setRuns(runs: List<RunDto>?, resetSelections: Boolean = true) {
        // A null list leaves no legs.
        currentRuns = runs.orEmpty()
        // True overwrites the cache from the picks the runs already carry; false writes the cached
        // picks onto the runs. Both key on leg index, so after a false restore leg 0 takes the
        // picks cached for leg 0.
        if (resetSelections) saveSelectionsToCache() else restoreSelections()
    }

    /**
     * Both aliases use the default, so they rebuild the cache from the given runs.
     */
    fun applyRuns(runs: List<RunDto>?) = setRuns(runs)

    fun applyBets(runs: List<RunDto>?) = setRuns(runs)

    fun getRunTimes(): List<String> = runTimes

    fun getGameTypeEnum(): BetType? = gameTypeEnum

    fun betType(): BetType? = gameTypeEnum

    fun getBetCount(): Int = betCount

    /**
     * Stored as given; keeping it within maxBetCount is up to the caller.
     */
    fun setBetCount(count: Int) {
        betCount = count
    }

    /**
     * Unlike clear, this leaves isSystemSelected as it is.
     */
    fun resetBetCount() {
        betCount = 1
    }

    /** The multiplier the bulletin shows its cost with: the misli. */
    fun getMultiplier(): Int = betCount

    fun setMode(mode: PlayMode) {
        this.mode = mode
    }

    /** Comma bets list their horses in the order the user arranged them, not picked them. */
    fun isAlternate(): Boolean = currentRunBet?.isComma == true

    fun setRunIndex(index: Int) {
        runIndex = index
    }

    fun getBulletinCache(): BulletinCache? = bulletinCache

    fun getCache(): BulletinCache? = bulletinCache

    fun setBulletinCache(cache: BulletinCache?) {
        bulletinCache = cache
    }

    fun getHorseCaches(): Map<Int, BulletinCacheHorse>? = horseCaches

    fun setHorseCache(caches: Map<Int, BulletinCacheHorse>?) {
        // Copied into a new mutable map, so later changes to the caller's map do not reach the
        // slip.
        horseCaches = caches?.toMutableMap()
    }

    /** Run bets offered for a race, as a saved or shared coupon reads them. */
    fun setGameTypes(raceId: Int, codes: List<RunBetDto>) {
        // Replaces any race stored before.
        gameTypes = mapOf(raceId to codes)
    }

    fun isCouponPlayConfirmed(): Boolean = couponPlayConfirmed

    /**
     * One-way: no method here sets it back to false.
     */
    fun confirmCouponPlay() {
        couponPlayConfirmed = true
    }

    /** True while no leg has a horse or a system pick. */
    fun isEmpty(): Boolean = selectedRuns().isEmpty()

    /**
     * A leg counts when it is marked system or has any picked horse, running or not.
     */
    fun selectedRuns(): List<RunDto> =
        currentRuns.filter { run -> run.isSelectedSystem || run.horses.orEmpty().any { it.isSelected } }

    /** Writes each leg's picks (horse number and pick time), tab and system flags to the cache. */
    fun saveSelectionsToCache() {
        // A fresh map, so legs that no longer exist leave no stale entries behind.
        val caches = mutableMapOf<Int, BulletinCacheHorse>()
        currentRuns.forEachIndexed { index, run ->
            val selected = run.horses.orEmpty().filter { it.isSelected }
                .map { CacheHorseWithSelectTime(it.no ?: 0, it.selectOrderNo) }
            // Legs with no picks still get an entry with an empty list, so a later restore clears
            // their picks too.
            caches[index] = BulletinCacheHorse(selected, run.isHorseTab, run.isSelectedSystem)
        }
        // Replaces the whole cache with the legs' current state.
        horseCaches = caches
    }

    /** Puts the cached picks back on the legs at the same index. */
    fun restoreSelections() {
        // With no cache the legs keep whatever picks they carry.
        val caches = horseCaches ?: return
        currentRuns.forEachIndexed { index, run ->
            val cache = caches[index] ?: return@forEachIndexed
            run.isSelectedSystem = cache.isSelectedSystem()
            run.horses.orEmpty().forEach { horse ->
                val picked = cache.selectedHorses.firstOrNull { it.horseNo == horse.no }
                // Every horse of a cached leg is set, so picks not in the cache are cleared.
                horse.isSelected = picked != null
                // Horses left unpicked get order 0.
                horse.selectOrderNo = picked?.timeOfSelect ?: 0
            }
        }
    }

    fun refreshSelection() = restoreSelections()

    /** Replaces the leg at [index] (its picks changed on screen) and caches its picks. */
    fun updateRun(run: RunDto?, index: Int) {
        // A null run or an index outside the legs is ignored: with 3 legs, index 3 does nothing.
        if (run == null || index !in currentRuns.indices) return
        // A new list is built instead of changing the old one, so a list taken earlier from runs
        // keeps its contents.
        currentRuns = currentRuns.toMutableList().also { it[index] = run }
        // Rewrites the cache for every leg, not only the changed one.
        saveSelectionsToCache()
    }

    /** Drops a horse from the leg at [runIndex] (comma list). */
    fun removeHorse(runIndex: Int, horseNo: Int) {
        // Every horse with that number in the leg is dropped; an out-of-range leg changes nothing,
        // though the cache is still rewritten.
        currentRuns.getOrNull(runIndex)?.horses?.filter { it.no == horseNo }?.forEach {
            it.isSelected = false
            it.updateSelectOrderNo()
        }
        saveSelectionsToCache()
    }

    /** Selects in the run numbered [runNo] exactly the horses picked on the AGF screen. */
    fun applySelectedHorses(runNo: Int, horses: List<AgfHorseModel>) {
        // Only the numbers matter: a horse whose number the AGF screen did not pick is deselected.
        val picked = horses.filter { it.isSelected }.map { it.no }
        // Every run with that number is set, so a repeated run in a column bet takes the same
        // picks; the cache is not rewritten here.
        currentRuns.filter { it.no == runNo }.forEach { run ->
            run.horses.orEmpty().forEach {
                it.isSelected = it.no in picked
                it.updateSelectOrderNo()
            }
        }
    }

    /**
     * Puts a predefined coupon's legs on the runs: the n-th run with a number takes the n-th leg
     * with that number (column bets repeat one run), each run getting its own horse copies. The
     * coupon's misli becomes the slip's.
     */
    fun applyCouponLegs(legs: List<LegRunsDto>, misli: Int?) {
        // Counts how many runs of each number have taken a leg: runs numbered 5, 5, 5 with three
        // legs numbered 5 take the first, second and third of those legs in turn.
        val used = mutableMapOf<Int, Int>()
        currentRuns.forEach { run ->
            val no = run.no ?: return@forEach
            val nth = used[no] ?: 0
            used[no] = nth + 1
            // When there are fewer legs than runs of that number, the extra runs keep their picks.
            val leg = legs.filter { it.no == no }.getOrNull(nth) ?: return@forEach
            // New horse objects per run, so runs that shared horse objects no longer share picks.
            run.horses = run.horses?.map { it.copy() }
            run.horses.orEmpty().forEach {
                it.isSelected = it.no in leg.selectedHorses.orEmpty()
                it.updateSelectOrderNo()
            }
        }
        // A null misli keeps the current one.
        misli?.let { betCount = it }
        // The cache is rebuilt from the new picks, replacing what it held.
        saveSelectionsToCache()
    }

    fun applyLegRuns(legs: List<LegRunsDto>, misli: Int?) = applyCouponLegs(legs, misli)

    /** One run per coupon leg, in leg order, with the leg's runners selected on horse copies. */
    fun buildRunsFromCoupon(runs: List<RunDto>, legs: List<CouponLegDto>): List<RunDto> =
        legs.mapNotNull { leg -> findLegRun(runs, leg)?.let { selectLegRunners(it, leg) } }

    /** The race's runs, with the runners of the coupon leg on each run selected. */
    fun mergeRuns(runs: List<RunDto>, legs: List<CouponLegDto>): List<RunDto> =
        runs.map { run ->
            legs.firstOrNull { leg -> findLegRun(listOf(run), leg) != null }
                ?.let { selectLegRunners(run, it) } ?: run
        }

    private fun findLegRun(runs: List<RunDto>, leg: CouponLegDto): RunDto? =
        runs.firstOrNull { leg.runId != null && it.id == leg.runId }
            ?: runs.firstOrNull { it.no == leg.no }

    private fun selectLegRunners(run: RunDto, leg: CouponLegDto): RunDto {
        // Runners without a number are ignored.
        val runners = leg.couponRunnerResponse.orEmpty().mapNotNull { it.no }
        // Works on copies: the given run and its horses are left unchanged.
        val horses = run.horses?.map { it.copy() }
        horses?.forEach {
            it.isSelected = it.no in runners
            it.updateSelectOrderNo()
        }
        return run.copy(horses = horses)
    }

    /**
     * Keeps the caches only while the run open on the tab [selectedIndex] still offers the
     * chosen bet type.
     */
    fun retainCacheForBetTypes(selectedIndex: Int, runs: List<RunDto>) {
        // An out-of-range tab or a run with no game types keeps both caches.
        val offered = runs.getOrNull(selectedIndex)?.gameType ?: return
        // Both caches go once the open run no longer offers the bet's game type.
        if (currentRunBet?.gameType !in offered) {
            bulletinCache = null
            horseCaches = null
        }
    }

    /** Deselects every horse and system pick, on the race and on the legs, and drops the cache. */
    fun clearSelections() {
        (currentRace?.runs.orEmpty() + currentRuns).forEach { run ->
            run.isSelectedSystem = false
            // A run that is both on the race and among the legs is cleared twice, to the same
            // result.
            run.horses.orEmpty().forEach {
                it.isSelected = false
                it.updateSelectOrderNo()
            }
        }
        // Only the per-leg cache goes; the bulletin cache stays.
        horseCaches = null
    }

    /** Empties the slip: picks, legs and misli. The race, the bet and the bulletin cache stay. */
    fun clear() {
        // Picks go first, while the legs still exist, so their horse objects are cleared too.
        clearSelections()
        currentRuns = emptyList()
        // Back to the starting misli of 1.
        betCount = 1
        isSystemSelected = false
    }

    fun reset() = clear()

    /** Horse numbers picked on each leg; [onlyRunning] leaves out scratched horses. */
    private fun legSelections(onlyRunning: Boolean): List<List<Int>> =
        currentRuns.map { run ->
            run.horses.orEmpty()
                .filter { it.isSelected && (!onlyRunning || it.isRunning != false) }
                .mapNotNull { it.no }
        }

    /**
     * Prices the slip: combinations × pool unit × [override2x] (the misli). With
     * [isOnlyCalculateUnitPrice] the cost is that of one combination.
     */
    fun calculate(isOnlyCalculateUnitPrice: Boolean, override2x: Int, onlyRunning: Boolean = false): JalvedorCalculation {
        // With onlyRunning, horses marked not running drop out; a horse with no running flag still
        // counts.
        val count = combinationCount(currentRunBet, legSelections(onlyRunning))
        // With no bet or no pool unit the unit is zero, and so is every cost.
        val unit = (currentRunBet?.poolUnit ?: 0.0) * override2x
        // Legs with 3 and 4 picks give 12 combinations; pool unit 0.5 at misli 2 makes a unit of
        // 1.0 and a cost of 12.0, or 1.0 when only the unit price is asked.
        return JalvedorCalculation(count, roundCost(if (isOnlyCalculateUnitPrice) unit else count * unit))
    }

    /**
     * The complete ("Komple") form of a column bet plays every order of each chosen set of
     * horses: the sets times the orders of one set. Other bets price as they are.
     */
    fun calculateComplete(misli: Int): JalvedorCalculation {
        val runBet = currentRunBet
        val columns = runBet?.columnCount ?: 0
        // No bet, comma bets and bets with no more columns than races are priced by calculate.
        if (runBet == null || runBet.isComma == true || columns <= (runBet.raceCount ?: 0)) return calculate(false, misli)
        // Counts the chosen sets with a boxed copy of the bet; the slip's own bet is not changed.
        val sets = combinationCount(runBet.copy(boxed = true), legSelections(false))
        // Each set plays in every order, columns factorial: 3 columns give 6 orders. Picks {1,2},
        // {3}, {4} give the sets {1,3,4} and {2,3,4}, so 2 × 6 = 12 combinations.
        val count = sets * (1..columns).fold(1L) { acc, i -> acc * i }
        // Pool unit 1.0 at misli 1 prices those 12 combinations at 12.0.
        return JalvedorCalculation(count, roundCost(count * (runBet.poolUnit ?: 0.0) * misli))
    }

    fun calculateJalvedor(isReactive: Boolean, insuranceCycle: Int, onlyRunning: Boolean = false): JalvedorCalculation =
        calculate(isReactive, insuranceCycle, onlyRunning)

    /**
     * A leg marked system ("S") is played with any number of horses the system picks: at least
     * the ones chosen (one when none), at most every running horse. The result is the range of
     * combinations and costs at [misli].
     */
    fun systemCalculation(misli: Int): JalvedorSystemCalculation {
        // Both start at 1 because each leg multiplies into them.
        var min = 1L
        var max = 1L
        currentRuns.forEach { run ->
            val running = run.horses.orEmpty().filter { it.isRunning != false }
            val selected = running.count { it.isSelected }.toLong()
            if (run.isSelectedSystem) {
                // A system leg with 2 of 8 running horses picked multiplies min by 2 and max by 8;
                // with none picked, min by 1.
                min *= maxOf(selected, 1L)
                max *= maxOf(running.size.toLong(), maxOf(selected, 1L))
            } else {
                // A plain leg multiplies both by its picks, so a plain leg with none makes both
                // zero.
                min *= selected
                max *= selected
            }
        }
        // With no legs the products would stay 1, so both are set to zero.
        if (currentRuns.isEmpty()) {
            min = 0
            max = 0
        }
        val unit = (currentRunBet?.poolUnit ?: 0.0) * misli
        // Legs of 2 of 8 system and 3 plain give min 6 and max 24, priced at the unit times misli.
        return JalvedorSystemCalculation(min.toInt(), max, roundCost(min * unit), roundCost(max * unit))
    }

    /**
     * The bet's own lower price, else the coupon default.
     */
    fun getMinPrice3(): Double = currentRunBet?.standardMinPrice ?: ConfigCoupon().minPrice

    /**
     * The most misli whose cost at [cost] a misli stays within the upper price. With no cost yet (no
     * horse chosen) the cost sets no cap: the misli may go up to the upper price's own count.
     */
    fun maxBetCount(cost: Double): Int =
        if (cost > 0) floor(maxPrice3 / cost + 1e-9).toInt() else maxPrice3

    /**
     * Same as maxBetCount: with an upper price of 1000 and a cost of 12.5 a misli, 80. The tiny
     * 1e-9 added there keeps a quotient that should be whole, but lands just below it through
     * rounding, from losing one misli.
     */
    fun getMaxBetCount(cost: Double): Int = maxBetCount(cost)

    companion object {

        /**
         * The combinations a slip plays, from the horse numbers picked on each leg:
         * - comma bets (one list): every ordered choice of the bet's horse count among the list;
         * - column bets (more columns than races): one distinct horse per column, as ordered
         *   tuples, or as sets when the bet is boxed (order free);
         * - other bets (one leg per race): the product of the legs' picks.
         */
        fun combinationCount(runBet: RunBetDto?, legs: List<List<Int>>): Long {
            // No bet or no legs means no combinations.
            if (runBet == null || legs.isEmpty()) return 0
            if (runBet.isComma == true) {
                // Only the first leg is read, and a number picked twice counts once.
                val n = legs.first().distinct().size
                // With no horse count a comma bet plays one horse.
                val k = runBet.horseCount ?: 1
                // Fewer horses than the bet needs gives 0.
                if (k <= 0 || n < k) return 0
                // Ordered choices n × (n−1) × …: 5 horses for a 3-horse comma bet give 5 × 4 × 3 =
                // 60.
                return (0 until k).fold(1L) { acc, i -> acc * (n - i) }
            }
            if ((runBet.columnCount ?: 0) > (runBet.raceCount ?: 0)) {
                // Every tuple is built in memory, so the work grows with the product of the column
                // sizes.
                val tuples = mutableListOf<List<Int>>()
                collectTuples(legs, 0, emptyList(), tuples)
                // Boxed counts each set once: columns {1,2} and {1,2} give the tuples (1,2) and
                // (2,1), so 2 ordered or 1 boxed.
                return if (runBet.boxed == true) tuples.map { it.toSet() }.toSet().size.toLong() else tuples.size.toLong()
            }
            // One leg per race: picks of 2, 3 and 1 give 6; a leg with none gives 0.
            return legs.fold(1L) { acc, leg -> acc * leg.size }
        }

        private fun collectTuples(legs: List<List<Int>>, column: Int, chosen: List<Int>, out: MutableList<List<Int>>) {
            // Every column has a horse, so the tuple is complete.
            if (column == legs.size) {
                out.add(chosen)
                return
            }
            // A horse already used in an earlier column is skipped, so no tuple repeats a horse.
            legs[column].distinct().filter { it !in chosen }.forEach { collectTuples(legs, column + 1, chosen + it, out) }
        }

        // Rounds to two decimals: 7.499 becomes 7.5.
        private fun roundCost(value: Double): Double = (value * 100).roundToLong() / 100.0
    }
}
