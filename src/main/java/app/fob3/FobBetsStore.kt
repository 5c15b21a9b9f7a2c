/*
 * Keeps a FOB betting slip in memory: the selected picks live in a MutableStateFlow map keyed by
 * FobCacheKey, and last-known odds sit in a plain cache map under the same kind of key. loadRace
 * and refreshOdds fill the race data, the super-odd campaign index and the per-ticket earning
 * limit from the API and the super-odd use case. updateFromStates re-reads run states from the
 * server and rewrites every pick's odd, liability, scratch flag and super odd. buildCalculation
 * turns the picks, column count and unit size into the slip totals. Every slip change copies the
 * map and assigns a new value, so flow collectors are notified.
 */
package app.fob3

import app.api.TjkRaceApi
import betting.BetType
import app.fob.model.FobJalvedorHorseModel
import app.network.DataState
import app.privomex.SuperOddUseCase
import repository.FobRepository
import app.support2.AppConfig
import app.util2.orZero
import app.util2.product
import app.util2.roundDecimals
import app.util2.toResultFlow
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceByIdFobDto
import com.belvavik.android.data.dto.tjk.RunFobBetDto
import com.belvavik.android.data.dto.tjk.SuperOddDto
import com.belvavik.android.data.dto.tjk.SuperOddRunDto
import com.belvavik.android.data.request.FobBetsStatesModel
import com.belvavik.android.data.request.FobBetsStatesRequest
import com.belvavik.android.data.request.WagerFobRequest
import com.belvavik.android.data.request.WagerReservedFobRequest
import com.belvavik.android.models.fob.FobCacheKey
import com.belvavik.android.models.tjk.FobCalculation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.math.abs

/**
 * In-memory store for FOB bet state.
 *
 * Owns:
 * - the map of currently selected bets
 * - [cache] of latest odds per selection
 * - the loaded race, FOB race and bet type data used for the calculation.
 */
class FobBetsStore(
    private val tjkService: TjkRaceApi,
    private val getSuperOddDailyMaxEarningUseCase: SuperOddUseCase,
) : FobRepository {

    // -------- State --------
    private val fobBetsFlow = MutableStateFlow<Map<FobCacheKey, FobJalvedorHorseModel>>(linkedMapOf())
    /**
     * Super odds count only for a logged-in member whose limit has been loaded; -1.0 is the "not
     * loaded" value that the initial state and reset use, so any limit of 0.0 or more enables
     * them.
     */
    override val bettingAllowed: Boolean
        get() = BelvavikApp.isLoggedIn() && getMaxPerTicket() >= 0.0

    /**
     * Last-known odd per selection, written by putOdd and read by getOdd; it is not a flow, so
     * writes here notify no collector, and clearAll empties it together with the picks.
     */
    val cache: MutableMap<FobCacheKey, Double> = linkedMapOf()

    /**
     * Stays at -1.0 until refreshOdds or setMaxPerTicket stores a real limit; bettingAllowed and
     * buildCalculation treat any negative value as "no limit loaded".
     */
    private var maxPerTicket: Double = -1.0

    /**
     * Does nothing for a guest, so the earlier index and limit stay in place.
     */
    override suspend fun refreshOdds() {
        if (!BelvavikApp.isLoggedIn()) return
        // Waits only for the first emission of the status flow; its first component becomes the
        // selected run index (read back as the campaign id) and its second becomes the per-ticket
        // limit.
        val status = getSuperOddDailyMaxEarningUseCase.fetchSuperOddStatus(Unit).first()
        setSelectedRunIndex(status.first.toInt())
        setMaxPerTicket(status.second.toDouble())
    }

    /**
     * Coupon count; buildCalculation multiplies it by columnCount to get the ticket count.
     */
    private var unitSize: Int = 1

    /**
     * Multiplier (misli), 10 until changed; reset restores 10.
     */
    private var columnCount: Int = 10
    /**
     * Without a selected bet type these fall back to the app-wide coupon limits; with one, they
     * come from that bet type's standard prices.
     */
    override val minPrice2: Double get() = runFobBet?.standardMinPrice ?: AppConfig.coupon.minPrice
    override val maxPrice2: Double get() = runFobBet?.standardMaxPrice ?: AppConfig.coupon.maxPrice

    // --- Backing fields ---
    override var superOddList: List<SuperOddDto> = emptyList()

    /**
     * Holds the campaign id from refreshOdds, not a list position.
     */
    private var selectedRunIndex: Int = 0

    private var raceById: RaceByIdDto? = null
    private var raceFob: RaceByIdFobDto? = null
    private var runFobBet: RunFobBetDto? = null

    /**
     * Returns null when no campaign entry exists for the race or when that race has no entry for
     * the run.
     */
    override fun findSuperOddRun(raceId: Int, runNo: Int): SuperOddRunDto? {
        return superOddList.firstOrNull { it.raceId == raceId }
            ?.runs?.firstOrNull { it.runNo == runNo }
    }

    /**
     * A zero run odd or an unknown type gives 0.0, and callers treat 0.0 as "no super odd". For
     * example, odd 2.0 with CONSTANT 0.5 gives 2.5, and with PERCENTAGE 0.1 gives 2.0 + 0.2 = 2.2.
     */
    override fun calculateSuperOddValue(
        runOdd: Double,
        superOddType: String,
        superOddValue: Double,
    ): Double = if (runOdd == 0.0) 0.0 else when (superOddType) {
        "CONSTANT" -> runOdd + superOddValue
        "PERCENTAGE" -> runOdd + (runOdd * superOddValue)
        else -> 0.0
    }

    /**
     * The three reads run one after another, and each overwrites its field even when the result
     * has no data, leaving that field null.
     */
    override suspend fun loadRace(raceId: Int) {
        // Runs first so bettingAllowed reflects the current limit before the race data is used.
        refreshOdds()

        raceById = tjkService.getRaceById(raceId).toResultFlow().first().data

        raceFob = tjkService.getRaceFob(raceId).toResultFlow().first().data
    }

    override suspend fun fetchRaces() =
        tjkService.getRaceFobList().toResultFlow()

    override suspend fun fetchConfig() =
        tjkService.getActiveContract().toResultFlow()

    override suspend fun fetchBetStates(request: FobBetsStatesRequest) =
        tjkService.postFobBetsStates(BelvavikApp.headers(), request).toResultFlow()

    /**
     * Does nothing unless the states call succeeds with data; on failure the race, picks and cache
     * stay as they were.
     */
    override suspend fun updateFromStates(list: List<FobBetsStatesModel>) {
        // The request holds the caller's states plus one raceId/runNo pair for every selected
        // pick, so all picked runs are refreshed.
        val listRequest = list.toMutableList()
        fobBetsFlow.value.values.forEach {
            listRequest.add(FobBetsStatesModel(it.raceId, it.runNo))
        }

        val request = FobBetsStatesRequest(listRequest)
        val result = fetchBetStates(request).first()

        if (result.status == DataState.Status.SUCCESS) {
            val scrates = result.data ?: return
            // 1. Update RaceFob with the fresh runs and cache their odds
            raceFob = raceFob?.copy(
                runs = raceFob?.runs?.map { updatedRun ->
                    val cloneList = scrates.find {
                        // A run from the response replaces a stored run only when both runId and
                        // runNo match.
                        it.runId == updatedRun.runId && it.runNo == updatedRun.runNo
                    }
                    // Before the run is swapped, the odds of the stored run's horses for the
                    // currently selected bet type are written to the cache under raceFob's id.
                    updatedRun.runFobBetDtoList.find { it.betTypeId == runFobBet?.betTypeId }
                        ?.horseFobDtoList?.forEach { horse ->
                            putOdd(
                                raceFob?.id ?: 0,
                                runFobBet?.betTypeId ?: 0,
                                updatedRun.runNo ?: 0,
                                horse.numberList,
                                horse.odd ?: 0.0,
                            )
                        }
                    // Runs missing from the response keep their stored version.
                    cloneList ?: updatedRun
                }
            )

            // 2. Refresh every selected bet with the latest run state and odds
            val newMap = linkedMapOf<FobCacheKey, FobJalvedorHorseModel>()
            // Rebuilds the whole map, so a pick whose run is absent from the response still stays,
            // with zero odds and forcedDelete set.
            fobBetsFlow.value.values.forEach { item ->
                val newKey = FobCacheKey(
                    item.raceId, item.gameTypeId,
                    item.runNo, item.horseNumbers
                )
                // A run missing from the response makes latestRun null, so isScratched is false
                // while bet, metaData and odd fall back to null or zero.
                val latestRun = scrates.find { it.runNo == item.runNo && it.runId == item.runId }
                // Only an explicit false counts as closed; a null flag or a missing run does not.
                val isScratched = latestRun?.isRunFobOpen == false
                val bet = latestRun?.runFobBetDtoList?.find { it.betTypeId == item.gameTypeId }
                // runFobBet here is local to each selected bet and holds the bet type found for
                // that item. It is null if the item's run or bet type was missing from the
                // response.
                val runFobBet = bet
                // forcedDelete is true when the bet type offers no horses (null or empty list),
                // and otherwise follows the closed-run flag.
                val horseFobDto = if (runFobBet?.horseFobDtoList.isNullOrEmpty()) {
                    true
                } else isScratched
                // The pick's horse entry is matched on the whole number list; with no match, odd
                // and liability become 0.
                val metaData = runFobBet?.horseFobDtoList?.find { it.numberList == item.horseNumbers }
                // Without a campaign entry the type passed below is empty, which
                // calculateSuperOddValue maps to 0.0.
                val superOddRun = findSuperOddRun(item.raceId, item.runNo)

                // maxOdd reads the cache before this pick's new odd is written below, so it
                // carries the value cached earlier (possibly from step 1). liabilityAmount drops
                // the fraction, so 12.7 becomes 12.
                val updatedItem = item.copy(
                    forcedDelete = horseFobDto,
                    liabilityAmount = (metaData?.liabilityAmount ?: 0.0).toInt(),
                    odd = metaData?.odd ?: 0.0,
                    maxOdd = getOdd(item.raceId, item.gameTypeId, item.runNo, item.horseNumbers),
                    isStartingPrice = (latestRun?.isStartingPrice ?: false) && runFobBet?.betTypeId == BetType.GANYAN.type,
                    superOdd = calculateSuperOddValue(
                        runOdd = metaData?.odd ?: 0.0,
                        superOddType = superOddRun?.superOddType ?: "",
                        superOddValue = superOddRun?.value ?: 0.0
                    )
                )
                // The fresh odd overwrites the cache entry, so the next getOdd for this pick
                // returns it.
                putOdd(
                    updatedItem.raceId, updatedItem.gameTypeId, updatedItem.runNo.orZero(),
                    updatedItem.horseNumbers, updatedItem.odd
                )
                newMap[newKey] = updatedItem
            }
            // One assignment publishes all refreshed picks to collectors at once.
            fobBetsFlow.value = newMap
        }
    }

    // --- Simple calculation logic ---
    override fun buildCalculation(): FobCalculation {
        // The plain odd of every pick, in the map's insertion order.
        val coverageRatios = fobBetsFlow.value.values.map { it.odd }

        // Each pick contributes its super odd only when that is positive and super odds are
        // allowed; otherwise it contributes its plain odd.
        val superOddRatios = fobBetsFlow.value.values.map {
            val superOdd = it.superOdd
            if (superOdd > 0.0 && bettingAllowed) superOdd else it.odd
        }

        val cols = columnCount
        // With unitSize 1 and columnCount 10, ticketCount is 10.
        val ticketCount = unitSize * cols

        val coverageProduct = coverageRatios.product()
        val hasSuperOdd = fobBetsFlow.value.values.any { it.superOdd > 0.0 }

        // maxEarning is the plain odds product times the ticket count, e.g. 2.5 × 10 = 25.0.
        val ticketPrice = coverageProduct * ticketCount
        val superPrice = if (bettingAllowed && hasSuperOdd) superOddRatios.product() else 0.0
        // The extra gain from super odds, e.g. superPrice 3.0 against 2.5 over 10 tickets gives
        // 5.0.
        val advantage = abs(superPrice - coverageProduct) * ticketCount
        // The super odd advantage is capped by the max earning per ticket
        val payout = if (getMaxPerTicket() >= 0.0 && superPrice != 0.0) {
            // With a limit of 4.0, that 5.0 advantage is cut to 4.0; with a limit of 20.0, it
            // stays 5.0.
            if (advantage > getMaxPerTicket()) getMaxPerTicket() else advantage
        } else 0.0
        // The super total is 0.0 when no limit is loaded or no super price applies; otherwise it
        // is the plain earning plus the capped advantage, e.g. 25.0 + 4.0 = 29.0.
        val totalPrice = if (getMaxPerTicket() < 0.0 || superPrice <= 0.0) 0.0 else ticketPrice + payout

        // Only the odds and the super total are rounded; maxEarning and the capped difference are
        // returned as computed.
        return FobCalculation(
            misli = columnCount,
            ticketCost = ticketCount,
            totalOdd = coverageProduct.roundDecimals(),
            superTotalOdd = superPrice.roundDecimals(),
            maxEarning = ticketPrice,
            superOddMaxEarning = totalPrice.roundDecimals(),
            diffMaxEarningWithLimit = payout,
        )
    }

    /**
     * Clears the picks and the cache and brings every field back to its initial value, including
     * the -1.0 limit, which disables super odds until the next refreshOdds. raceById, runFobBet
     * and the saved race list are left as they are.
     */
    override fun reset() {
        clearAll()
        superOddList = emptyList()
        setSelectedRunIndex(0)
        setMaxPerTicket(-1.0)
        setColumnCount(10)
        setUnitSize(1)
        setRaceFob(null)
    }

    /**
     * Returns 0.0 when nothing has been cached for the selection.
     */
    override fun getOdd(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>): Double {
        val key = FobCacheKey(raceId, gameTypeId, runNo, horseNoList)
        return cache[key] ?: 0.0
    }

    override suspend fun placeCombinationWager(request: WagerFobRequest) =
        tjkService.postFobCombinationWager(BelvavikApp.headers(), request).toResultFlow()

    override suspend fun reserveWager(request: WagerReservedFobRequest) =
        tjkService.postReservation(BelvavikApp.headers(), request).toResultFlow()

    // --- Lookup ---
    override fun isCompleteSelection(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>): Boolean {
        val key = FobCacheKey(raceId, gameTypeId, runNo, horseNoList)
        // A pick that is not in the slip is reported as not selected.
        val item = fobBetsFlow.value[key] ?: return false
        // A pick flagged for forced delete by updateFromStates also counts as not selected.
        return item.horseNumbers.containsAll(horseNoList) && !item.forcedDelete
    }

    /**
     * isStartingPrice is set only by updateFromStates, for a starting-price run whose bet type is
     * GANYAN.
     */
    override fun hasAnyHorseMarked(): Boolean = fobBetsFlow.value.values.any { it.isStartingPrice }

    /**
     * Matches the second argument against each pick's runNo, and returns the first such pick in
     * insertion order.
     */
    override fun findHorse(raceId: Int, gameTypeId: Int): FobJalvedorHorseModel? {
        return fobBetsFlow.value.values.firstOrNull { it.raceId == raceId && it.runNo == gameTypeId }
    }

    /**
     * Removes picks of bet types that cannot sit next to the newly chosen one when dual or serial
     * dual betting is disabled in the config. Choosing GANYAN drops only the dual types that are
     * disabled.
     */
    override fun syncGameTypes(gameType: Int) {
        if (gameType == BetType.GANYAN.type && !AppConfig.fob.fobDualBet) {
            removeByGameType(BetType.IKILI_BAHIS.type)
        }
        if (gameType == BetType.GANYAN.type && !AppConfig.fob.fobSerialDualBet) {
            removeByGameType(BetType.SIRALI_IKILI_BAHIS.type)
        }
        // Choosing a disabled dual type empties the slip of all three types, the chosen type
        // included.
        if (gameType == BetType.IKILI_BAHIS.type && !AppConfig.fob.fobDualBet) {
            removeByGameType(BetType.GANYAN.type)
            removeByGameType(BetType.IKILI_BAHIS.type)
            removeByGameType(BetType.SIRALI_IKILI_BAHIS.type)
        }
        if (gameType == BetType.SIRALI_IKILI_BAHIS.type && !AppConfig.fob.fobSerialDualBet) {
            removeByGameType(BetType.GANYAN.type)
            removeByGameType(BetType.IKILI_BAHIS.type)
            removeByGameType(BetType.SIRALI_IKILI_BAHIS.type)
        }
    }

    override fun getSelectedRunIndex(): Int = selectedRunIndex

    override fun setRunFobBet(runFobBet: RunFobBetDto?) {
        this.runFobBet = runFobBet
    }

    override fun setColumnCount(columnCount: Int) {
        this.columnCount = columnCount
    }

    override fun setUnitSize(unitSize: Int) {
        this.unitSize = unitSize
    }

    override fun setMaxPerTicket(value: Double) {
        maxPerTicket = value
    }

    fun setSelectedRunIndex(selectedRunIndex: Int) {
        this.selectedRunIndex = selectedRunIndex
    }

    override fun getRunFobBet(): RunFobBetDto? = runFobBet

    override fun getRaceById(): RaceByIdDto? = raceById

    override fun getRaceFob(): RaceByIdFobDto? = raceFob

    fun setRaceFob(raceFob: RaceByIdFobDto?) {
        this.raceFob = raceFob
    }

    fun setRaceById(race: RaceByIdDto?) {
        raceById = race
    }

    /**
     * A negative value means no limit has been loaded.
     */
    override fun getMaxPerTicket(): Double = maxPerTicket

    fun getColumnCount(): Int = columnCount

    /**
     * Returns the horse list of the first matching key in insertion order, or an empty list when
     * the run has no pick of this bet type.
     */
    override fun getHorseNoList(raceId: Int, gameTypeId: Int, runNo: Int): List<Int> {
        return fobBetsFlow.value.keys.firstOrNull {
            it.raceId == raceId && it.gameTypeId == gameTypeId && it.runNo == runNo
        }?.horseNoList
            ?: listOf()
    }

    fun getUnitSize(): Int = unitSize

    /**
     * Assigns a fresh empty map so collectors see the slip emptied.
     */
    override fun clearAll() {
        fobBetsFlow.value = linkedMapOf()
        cache.clear()
    }

    /**
     * Copies the map and reassigns it instead of changing it in place, because StateFlow emits
     * only when a new, unequal value is set. The same key replaces the earlier pick.
     */
    override fun putHorse(horseModel: FobJalvedorHorseModel) {
        val key = FobCacheKey(horseModel.raceId, horseModel.gameTypeId, horseModel.runNo, horseModel.horseNumbers)
        val map = fobBetsFlow.value.toMutableMap()
        map[key] = horseModel
        fobBetsFlow.value = map
    }

    /**
     * Removing a key that is not there still assigns a copy, which StateFlow does not emit because
     * the copy equals the current map.
     */
    override fun removeHorse(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>) {
        val key = FobCacheKey(raceId, gameTypeId, runNo, horseNoList)
        val map = fobBetsFlow.value.toMutableMap()
        map.remove(key)
        fobBetsFlow.value = map
    }

    /**
     * Drops every pick of the run for this bet type, whatever its horse numbers.
     */
    override fun removeRunBets(raceId: Int, gameTypeId: Int, runNo: Int) {
        val keysToRemove = fobBetsFlow.value.keys.filter {
            it.raceId == raceId && it.gameTypeId == gameTypeId && it.runNo == runNo
        }
        val newMap = fobBetsFlow.value.toMutableMap()
        keysToRemove.forEach { newMap.remove(it) }
        fobBetsFlow.value = newMap
    }

    /**
     * Hands out the mutable flow itself, so a caller may set its value directly without going
     * through these methods.
     */
    override fun getFobBetsFlow(): MutableStateFlow<Map<FobCacheKey, FobJalvedorHorseModel>> =
        fobBetsFlow

    /**
     * Writes into the same cache that getOdd reads; an existing entry is overwritten.
     */
    fun putOdd(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>, odd: Double) {
        val key = FobCacheKey(raceId, gameTypeId, runNo, horseNoList)
        cache[key] = odd
    }

    /**
     * Drops every pick of the given bet type across all races and runs.
     */
    private fun removeByGameType(gameType: Int) {
        val keysToRemove = fobBetsFlow.value.keys.filter { it.gameTypeId == gameType }
        val newMap = fobBetsFlow.value.toMutableMap()
        keysToRemove.forEach { newMap.remove(it) }
        fobBetsFlow.value = newMap
    }

    // -------- The names the callers use (see repository.FobRepository) --------
    /** The FOB races of the race screen's hippodrome tabs, as the race list was last read. */
    private var fobRaces: List<RaceByIdFobDto> = emptyList()

    /**
     * These aliases all return the same flow instance, so collectors of any of them see the same
     * updates.
     */
    override fun getJalvedorFlow() = fobBetsFlow
    override fun selectionsFlow() = fobBetsFlow
    override fun getFobBetsStates() = fobBetsFlow
    override fun getFobRace(): RaceByIdFobDto? = raceFob
    override fun race(): RaceByIdFobDto? = raceFob
    override fun getRace(): RaceByIdDto? = raceById
    /**
     * Both names refresh the super-odd status first, because they run loadRace.
     */
    override suspend fun fetchRace(raceId: Int) = loadRace(raceId)
    override suspend fun loadRaceFobs(raceId: Int) = loadRace(raceId)
    override suspend fun updateBetStates(list: List<FobBetsStatesModel>) = updateFromStates(list)
    override suspend fun getFobBetsStates(request: FobBetsStatesRequest) = fetchBetStates(request)
    override suspend fun fetchFobBetsStates(request: FobBetsStatesRequest) = fetchBetStates(request)
    /**
     * Same rule as isCompleteSelection: a forced-delete pick reports false.
     */
    override fun isInJalvedor(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>) =
        isCompleteSelection(raceId, gameTypeId, runNo, horseNoList)
    override fun calculateSuperOdd(runOdd: Double, superOddType: String, superOddValue: Double) =
        calculateSuperOddValue(runOdd, superOddType, superOddValue)
    override fun calculateReturn(runOdd: Double, superOddType: String, superOddValue: Double) =
        calculateSuperOddValue(runOdd, superOddType, superOddValue)

    /** The liability of a pick already in the slip; 0 when the pick is not there. */
    override fun getLiabilityAmount(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>): Int =
        fobBetsFlow.value[FobCacheKey(raceId, gameTypeId, runNo, horseNoList)]?.liabilityAmount ?: 0

    /** One pick a run: the run's earlier picks of this bet type leave before a new one goes in. */
    override fun checkJalvedorRun(raceId: Int, gameTypeId: Int, runNo: Int) = removeRunBets(raceId, gameTypeId, runNo)
    override fun setLastBetType(gameType: Int) = syncGameTypes(gameType)
    override fun addToJalvedor(horseModel: FobJalvedorHorseModel) = putHorse(horseModel)
    override fun addBet(horseModel: FobJalvedorHorseModel) = putHorse(horseModel)
    override fun addJalvedorHorse(horseModel: FobJalvedorHorseModel) = putHorse(horseModel)
    override fun saveFobBet(horseModel: FobJalvedorHorseModel) = putHorse(horseModel)
    override fun removeFromJalvedor(raceId: Int, gameTypeId: Int, runNo: Int, horseNoList: List<Int>) =
        removeHorse(raceId, gameTypeId, runNo, horseNoList)
    override fun getCalculation() = buildCalculation()
    override fun calculation() = buildCalculation()
    override fun hasClosingOdd() = hasAnyHorseMarked()
    override fun isClosingOdd() = hasAnyHorseMarked()
    override fun getSelectedHorseNumbers(raceId: Int, gameTypeId: Int, runNo: Int) = getHorseNoList(raceId, gameTypeId, runNo)
    override fun getSelectedBet(): RunFobBetDto? = runFobBet
    override fun runFobBet(): RunFobBetDto? = runFobBet
    override fun setSelectedBet(runFobBet: RunFobBetDto?) = setRunFobBet(runFobBet)
    override fun findJalvedorItem(raceId: Int, runNo: Int) = findHorse(raceId, runNo)
    override fun getSuperOddRun(raceId: Int, runNo: Int) = findSuperOddRun(raceId, runNo)

    /** refreshOdds keeps the super-odd campaign's id as the selected run index. */
    override fun getCampDetailId(): Int = selectedRunIndex
    override fun campaignDetailId(): Int = selectedRunIndex
    override fun superOdds(): List<SuperOddDto> = superOddList
    /**
     * Replaces the campaign list that findSuperOddRun and updateFromStates read; reset empties it.
     */
    override fun setSuperOddRuns(runs: List<SuperOddDto>) {
        superOddList = runs
    }
    /**
     * selectRace reads this list by index.
     */
    override fun setRaces(races: List<RaceByIdFobDto>) {
        fobRaces = races
    }
    override fun saveRaces(races: List<RaceByIdFobDto>) = setRaces(races)
    override fun saveRuns(races: List<RaceByIdFobDto>) = setRaces(races)

    /** The race at [index] of the saved list becomes the FOB race; an index outside it clears it. */
    override fun selectRace(index: Int) = setRaceFob(fobRaces.getOrNull(index))

    /** The version of the active opening-odds contract; empty when it cannot be read. */
    override suspend fun reservedAgreement(): Flow<String> = fetchConfig().map { it.data?.version.orEmpty() }

    /** Accepts the opening-odds contract of [agreementVersion] for the member. */
    override suspend fun fetchOdds(agreementVersion: String) =
        tjkService.updateActiveContract(BelvavikApp.headers(), agreementVersion).toResultFlow()

    override fun clearSelections() = clearAll()
    override fun clearJalvedor() = clearAll()
    override fun clearWager() = clearAll()
    override fun clear() = clearAll()
    /**
     * clearAll also empties the odds cache, and each putHorse then emits once per horse; a later
     * horse with the same key replaces an earlier one.
     */
    override fun replaceHorses(horses: List<FobJalvedorHorseModel>) {
        clearAll()
        horses.forEach { putHorse(it) }
    }

    /** Keeps, of the run's picks of this bet type, only the one for [horseNoList]. */
    override fun setHorses(raceId: Int, runNo: Int, betTypeCode: Int, horseNoList: List<Int>) {
        // A pick leaves only when race, bet type and run all match and its horse list differs; if
        // no pick has this exact list, all picks of that run and type go. filterKeys builds a new
        // map, so collectors are notified.
        fobBetsFlow.value = fobBetsFlow.value.filterKeys {
            it.raceId != raceId || it.gameTypeId != betTypeCode || it.runNo != runNo || it.horseNoList == horseNoList
        }
    }

    /**
     * wager and wagerReserved wait for the first emitted result, while postWager returns the flow
     * itself.
     */
    override suspend fun wager(request: WagerFobRequest) = placeCombinationWager(request).first()
    override suspend fun postWager(request: WagerFobRequest) = placeCombinationWager(request)
    override suspend fun wagerReserved(request: WagerReservedFobRequest) = reserveWager(request).first()

    /** Super odds count for a member with a loaded daily limit (see bettingAllowed). */
    override fun isSuperOddActive() = bettingAllowed
    override fun superOddEarningLimit() = getMaxPerTicket()
    override fun setSuperOddDailyMaxEarning(value: Double) = setMaxPerTicket(value)

    /** The coupon count is the unit size; the multiplier (misli) is the column count. */
    override fun setMultipleCount(count: Int) = setUnitSize(count)
    override fun setMisli(misli: Int) = setColumnCount(misli)
    /**
     * Both return the bet type's standard prices, or the coupon defaults when no bet type is set.
     */
    override fun minMisli() = minPrice2
    override fun maxMisli() = maxPrice2
}
