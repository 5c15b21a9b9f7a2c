/*
 * Loads one coupon's detail and exposes it, plus race, runs, results, stablemates and bet state,
 * to the UI through LiveData. `loadCoupon` first primes the FOB repository with super-odd runs. It
 * then collects the coupon detail, and for each emission it publishes the state, rebuilds `bets`,
 * may fetch the super-odd campaign limit and loads race runs. Most other methods read the detail
 * back from `couponDetailState`, so they only act once `loadCoupon` has published a value.
 * `fobState` carries a bare `Unit` pulse that several loaders emit on failure. `clearFobBets`
 * copies the rebuilt `bets` into the repository's jalvedor.
 */
package app.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.alleto.JalvedorManager
import betting.BetType
import betting.CouponStatus
import app.fob.model.FobJalvedorHorseModel
import app.fob.model.FobJalvedorRunnerModel
import app.network.DataState
import app.privomex.SuperOddUseCase
import repository.CouponsRepository
import repository.FobRepository
import repository.TjkRepository
import app.support2.BetCalculator
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.onSuccess
import app.util2.orDefault
import app.util2.orDefaultDouble
import app.util2.orDefaultText
import app.util2.orFalse
import app.util2.safeFirst
import com.google.gson.Gson
import com.belvavik.android.data.dto.content.SuperOddCampaignStatusDto
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceByIdFobDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import com.belvavik.android.data.dto.tjk.SuperOddRunDto
import com.belvavik.android.data.request.FobBetsStatesModel
import com.belvavik.android.data.request.FobBetsStatesRequest
import com.belvavik.android.models.tjk.BulletinCache
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CouponDetailViewModel(
    private val couponsRepository: CouponsRepository,
    private val tjkRepository: TjkRepository,
    private val getSuperOddDailyMaxEarningUseCase: SuperOddUseCase,
    private val preferencesHelper: PreferencesHelper,
    private val fobRepository: FobRepository,
    private val tjkManager: JalvedorManager,
    private val gson: Gson
) : BaseViewModel() {

    /**
     * Latest FOB race emitted by `getRaceByIdFob` in `checkCouponStatus`; each emission overwrites
     * it.
     */
    private var raceFob: RaceByIdFobDto? = null
    /**
     * Set through `setRunNo` and returned by `getRunIndex`, independent of the run index kept in
     * `tjkManager`.
     */
    private var runNo: Int = 0
    /**
     * Set through `setRaceNo` and returned by `getSuperIndex`.
     */
    private var raceNo: Int = 0
    /**
     * Bet models rebuilt by `loadCombinationsAndBets`; `clearFobBets` copies them into the
     * repository in list order.
     */
    private val bets: MutableList<FobJalvedorHorseModel> = ArrayList()

    /**
     * Stablemates keyed by run number; entries with a null `runNo` share the key that
     * `orDefault()` gives.
     */
    var stablemateMap: Map<Int, List<StablematesDto>> = emptyMap()

    private var raceRuns: List<RunDto> = emptyList()

    /**
     * Fed by `loadCoupon`; every getter such as `getCouponDetail` and `isCouponLost` reads from
     * here.
     */
    private val couponDetailState = MutableLiveData<DataState<CouponDetailDto>>()
    /**
     * Fed only by `loadTransactionCoupon`, so lookups by transaction never replace the detail the
     * other methods read.
     */
    private val couponDetailUpdates = MutableLiveData<DataState<CouponDetailDto>>()
    private val raceRunsState = MutableLiveData<List<RunDto>?>()
    private val raceDetailState = MutableLiveData<RaceByIdDto>()
    /**
     * Failure signal: race, run and FOB loaders set `Unit` on a failed emission or a caught
     * exception.
     */
    private val fobState = MutableLiveData<Unit>()
    /**
     * `true` when `loadCombinationsAndBets` produced bets, `false` through its `onFailure` path.
     */
    private val betsState = MutableLiveData<Boolean>()
    private val betsLiveData: LiveData<Boolean> = betsState
    private val superOddStatusState = MutableLiveData<DataState<SuperOddCampaignStatusDto>>()
    private val superOddStatusLive: LiveData<DataState<SuperOddCampaignStatusDto>> = superOddStatusState
    /**
     * Written with `postValue`, unlike the other states, which are set directly with `value`.
     */
    private val raceResultState = MutableLiveData<DataState<*>>()

    /**
     * The repository jalvedor is rebuilt to hold exactly this coupon's bets, in list order.
     */
    fun clearFobBets() {
        fobRepository.clearJalvedor()
        // If the last `loadCombinationsAndBets` built nothing, or its failure path left `bets`
        // empty, the jalvedor ends up empty.
        bets.forEach {
            fobRepository.addBet(it)
        }
    }

    fun loadCoupon(couponId: String) {
        // Clearing before the launch stops a previous coupon's bets from reaching `clearFobBets`
        // while the new detail loads.
        bets.clear()
        viewModelScope.launch(ErrorHandlers.defaultHandler()) {
            // Awaiting here makes the super-odd runs available in the repository before
            // `loadCombinationsAndBets` calls `getSuperOddRun`; missing data stores an empty list.
            async {
                val repository = getFobRepository()
                val superOddRuns = tjkRepository.getSuperOddRuns().first().data
                repository.setSuperOddRuns(superOddRuns ?: emptyList())
            }.await()
            couponsRepository.getCouponDetail(couponId).collect { state ->
                // session expired
                if (state.error?.code == "belvavik.900001") {
                    onSessionExpired()
                    return@collect
                }
                val detail = state.data
                // `loadStablemates` suspends until its flow finishes, so the stablemate map is
                // filled before the state below is published.
                if (state.status == DataState.Status.SUCCESS && detail != null) {
                    loadStablemates(detail.raceId.orDefault())
                    // Race results are requested only for coupons in the WON or PAID status.
                    if (detail.status == CouponStatus.WON.type || detail.status == CouponStatus.PAID.type) {
                        loadRaceDetail(detail.raceId.orDefault())
                    }
                }
                // Published before `loadCombinationsAndBets`, which reads the coupon through
                // `getCouponDetail()`.
                couponDetailState.value = state
                loadCombinationsAndBets()
                // A null detail makes both checks fall back to false through `orFalse()`, so the
                // campaign status is skipped.
                if (detail?.isSuperOddCampaign().orFalse() && !detail?.isSuperOddCampaignUsed().orFalse()) {
                    async { fetchSuperOddCampaignStatus() }.await()
                }
                // Waits 300 ms on every emission before the run request; `loadRaceRuns` then
                // filters on status and FOB itself.
                async { delay(300) }.await()
                loadRaceRuns(detail?.raceId.orDefault())
            }
        }
    }

    /**
     * Both branches end in `loadFobBets`; for FOB coupons, each `getRaceByIdFob` emission stores
     * `raceFob` and starts another `loadFobBets`.
     */
    fun checkCouponStatus() {
        getCouponDetailState().value?.data?.let { detail ->
            if (detail.isFob().orFalse()) {
                viewModelScope.launch {
                    try {
                        tjkRepository.getRaceByIdFob(detail.raceId.orDefault()).collect {
                            raceFob = it.data
                            loadFobBets(detail.raceId.orDefault())
                        }
                    } catch (exception: Exception) {
                        // Any exception from the FOB race flow, including one thrown inside
                        // `collect`, becomes a `fobState` pulse.
                        fobState.value = Unit
                    }
                }
            } else {
                loadFobBets(detail.raceId.orDefault())
            }
        }
    }

    fun loadRaceOdds() {
        // Does nothing until a detail with a non-null `raceId` exists.
        getCouponDetailState().value?.data?.let { detail ->
            detail.raceId?.let { id -> loadRaceRuns(id) }
        }
    }

    /**
     * Merges the given legs with the coupon's legs in `tjkManager`, then caches the selected run
     * numbers. Duplicates are removed in first-seen order, so selected runs 3, 5, 3 give the key
     * "3-5".
     */
    fun updateLegRuns(regulerRaceLegs: List<RunDto>?) {
        val updatedLegs = tjkManager.mergeRuns(
            regulerRaceLegs ?: emptyList(),
            getCouponDetail()?.couponLegResponse ?: emptyList()
        )
        tjkManager.setRuns(updatedLegs)
        val ids = tjkManager.selectedRuns().map { it.no.orDefault() }
        saveBulletinCache(ids.toSet().joinToString("-"))
        // Runs after the cache is saved, so the refreshed selection can see the new bulletin
        // cache.
        tjkManager.refreshSelection()
    }

    fun setTjkRunBet(tjkRunBet: RunBetDto) {
        tjkManager.setRunBet(tjkRunBet)
    }

    /**
     * Takes the race id and bet type id from `tjkManager`, so `setRace` and `setRunBet` should
     * already have been called; missing values fall back to `orDefault()`.
     */
    private fun saveBulletinCache(runNos: String) {
        tjkManager.setBulletinCache(
            BulletinCache(
                tjkManager.currentRace()?.id.orDefault(),
                tjkManager.currentRunBet()?.betTypeId.orDefault(),
                runNos
            )
        )
    }

    private fun loadRaceRuns(raceId: Int) {
        // Only CREATED, non-FOB coupons load runs; in every other case `raceRunsState` keeps its
        // old value.
        if (getCouponDetailState().value?.data?.status != CouponStatus.CREATED.type) return
        if (getCouponDetailState().value?.data?.isFob().orFalse()) return

        viewModelScope.launch {
            try {
                tjkRepository.getRace(raceId).collect { state ->
                    val runs = state.data
                    if (state.status == DataState.Status.SUCCESS && runs != null) {
                        raceRuns = runs
                        raceRunsState.value = runs
                    } else {
                        // Every emission that is not a successful one with data pushes `null`,
                        // while `raceRuns` keeps the last good list.
                        raceRunsState.value = null
                    }
                }
            } catch (ex: Exception) {
                fobState.value = Unit
            }
        }
    }

    fun getCouponDetailState(): LiveData<DataState<CouponDetailDto>> {
        return couponDetailState
    }

    fun setRunIndexInManager(index: Int) {
        tjkManager.setRunIndex(index)
    }

    fun setRaceNo(value: Int) {
        raceNo = value
    }

    fun setRunNo(value: Int) {
        runNo = value
    }

    fun loadTransactionCoupon() {
        val txId = couponDetailState.value?.data?.transactionId
        // Without a transaction id, nothing is launched and `couponDetailUpdates` is left
        // unchanged.
        if (txId != null) {
            viewModelScope.launch(ErrorHandlers.defaultHandler()) {
                couponsRepository.getCouponByTransactionId(txId).collect {
                    couponDetailUpdates.value = it
                }
            }
        }
    }

    fun getRunIndex(): Int = runNo

    fun getPublicCouponId(): String {
        // Falls back to `orDefaultText()` when there is no detail or no public id.
        return getCouponDetailState().value?.data?.publicCouponId.orDefaultText()
    }

    /**
     * A successful emission stores the race in `tjkManager` before publishing it, so observers of
     * `raceDetailState` find the manager already updated.
     */
    fun loadFobBets(raceId: Int) {
        viewModelScope.launch {
            try {
                tjkRepository.getRaceById(raceId).collect { state ->
                    val race = state.data
                    if (state.status == DataState.Status.SUCCESS && race != null) {
                        getTjkManager().setRace(race)
                        raceDetailState.value = race
                    } else {
                        fobState.value = Unit
                    }
                }
            } catch (e: Exception) {
                fobState.value = Unit
            }
        }
    }

    /**
     * Every emission is forwarded as it is, whatever its status; exceptions are swallowed.
     */
    fun loadRaceDetail(raceId: Int) {
        viewModelScope.launch(ErrorHandlers.defaultHandler()) {
            try {
                couponsRepository.getRaceResults(raceId).collect {
                    raceResultState.postValue(it)
                }
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    suspend fun loadStablemates(raceId: Int) {
        try {
            // Each successful emission replaces the whole map; failures leave the previous map in
            // place.
            tjkRepository.fetchStablematesByRace(raceId).collect { state ->
                state.onSuccess { stablemates ->
                    stablemateMap = stablemates.groupBy { it.runNo.orDefault() }
                }
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    /**
     * Two paths: when the coupon has `combinations`, each open combination becomes one bet;
     * otherwise a single bet is built from the coupon's legs. `onFailure` is also installed as the
     * coroutine's exception handler, so a throw anywhere sets `betsState` to `false`.
     */
    fun loadCombinationsAndBets() {
        val onFailure: () -> Unit = { betsState.value = false }
        val combinations = getCouponDetail()?.combinations ?: emptyList()

        if (combinations.isNotEmpty()) {
            viewModelScope.launch(ErrorHandlers.handler { onFailure() }) {
                val models = combinations.map {
                    FobBetsStatesModel(it.raceId.orDefault(), it.runNo.orDefault())
                }
                // Only the first emission of the states flow is used.
                val states = getFobRepository().getFobBetsStates(FobBetsStatesRequest(models)).first().data
                if (states == null) {
                    onFailure()
                    return@launch
                }
                if (states.isEmpty()) {
                    onFailure()
                    return@launch
                }
                bets.clear()
                for (combination in combinations) {
                    // A combination is skipped unless a state matches both its `runNo` and its
                    // `runId` and that run's FOB is open.
                    val runFob = states
                        .firstOrNull { it.runNo == combination.runNo && it.runId == combination.runId }
                        ?.takeIf { it.isRunFobOpen.orFalse() } ?: continue
                    val runners = combination.couponRunnerResponse?.map {
                        FobJalvedorRunnerModel(
                            it.name.orDefaultText(),
                            it.no.orDefault(),
                            it.jockey.orDefaultText(),
                            it.uniformUrl.orDefaultText()
                        )
                    } ?: emptyList()
                    val runnerNos = runners.map { it.horseNo }
                    val runFobBet = runFob.runFobBetDtoList
                        .firstOrNull { it.gameType == combination.gameType } ?: continue
                    // Picks the first horse entry whose `numberList` holds every runner of the
                    // combination; runners 4 and 7 need a list containing both 4 and 7.
                    val horseFob = runFobBet.horseFobDtoList
                        ?.firstOrNull { it.numberList.containsAll(runnerNos) } ?: continue
                    // Reads the super-odd run primed in `loadCoupon`; a missing run passes default
                    // type and value to `calculateSuperOdd`.
                    val superOddRun = getFobRepository()
                        .getSuperOddRun(combination.raceId.orDefault(), combination.runNo.orDefault())
                    val betType = BetType.findByName(combination.gameType.orDefaultText())
                    bets.add(
                        FobJalvedorHorseModel(
                            gameTypeId = betType?.type.orDefault(),
                            raceId = combination.raceId.orDefault(),
                            hippodromeName = combination.hippodrome?.name.orDefaultText(),
                            runId = combination.runId.orDefault(),
                            runNo = combination.runNo.orDefault(),
                            runTime = combination.startTime.orDefaultText(),
                            legRunners = runners.toList(),
                            odd = horseFob.odd.orDefaultDouble(),
                            superOdd = getFobRepository().calculateSuperOdd(
                                horseFob.odd.orDefaultDouble(),
                                superOddRun?.superOddType.orDefaultText(),
                                superOddRun?.value.orDefaultDouble()
                            ),
                            isStartingPrice = horseFob.odd.orDefaultDouble() == 1.0,
                            liabilityAmount = horseFob.liabilityAmount.orDefaultDouble().toInt()
                        )
                    )
                }
                // bets is cleared before the loop, so every collect emission of the coupon detail
                // rebuilds it from scratch.
                betsState.value = bets.isNotEmpty()
            }
            // Returning here keeps the single-bet path below from running for coupons with
            // combinations.
            return
        }

        viewModelScope.launch(ErrorHandlers.handler { onFailure() }) {
            // Requests the state of the first leg's run only.
            val models = listOf(
                FobBetsStatesModel(
                    getCouponDetail()?.raceId.orDefault(),
                    getCouponDetail()?.couponLegResponse?.safeFirst()?.no.orDefault()
                )
            )
            val states = getFobRepository().getFobBetsStates(FobBetsStatesRequest(models)).first().data
            if (states == null) {
                onFailure()
                return@launch
            }
            if (states.isEmpty()) {
                onFailure()
                return@launch
            }
            // Matched on `runNo` alone, unlike the combination path, which also checks `runId`.
            val runFob = states.firstOrNull {
                it.runNo == getCouponDetail()?.couponLegResponse?.safeFirst()?.no
            }
            if (runFob == null) {
                onFailure()
                return@launch
            }
            val runFobBets = runFob.runFobBetDtoList
            if (runFobBets == null) {
                onFailure()
                return@launch
            }
            // The bet must have horse entries and the coupon's game type.
            val runFobBet = runFobBets.firstOrNull {
                it.horseFobDtoList.isNotEmpty() && it.gameType == getCouponDetail()?.gameType
            }
            if (runFobBet == null) {
                onFailure()
                return@launch
            }
            // `loadRaceFobs` finishes before the run bet is set in the repository.
            async { getFobRepository().loadRaceFobs(getCouponDetail()?.raceId.orDefault()) }.await()
            getFobRepository().setRunFobBet(runFobBet)
            val legs = getCouponDetail()?.couponLegResponse ?: emptyList()
            val betType = BetType.findByName(getCouponDetail()?.gameType.orDefaultText())
            // `bets` is cleared only after every check has passed, so a failure earlier in this
            // path keeps the previous bets.
            bets.clear()
            bets.add(
                FobJalvedorHorseModel(
                    gameTypeId = betType?.type.orDefault(),
                    raceId = getCouponDetail()?.raceId.orDefault(),
                    hippodromeName = getCouponDetail()?.hippodrome?.name.orDefaultText(),
                    runId = legs.safeFirst()?.runId.orDefault(),
                    runNo = legs.safeFirst()?.no.orDefault(),
                    runTime = legs.safeFirst()?.startTime.orDefaultText(),
                    legRunners = legs.map { leg ->
                        val runner = leg.couponRunnerResponse?.safeFirst()
                        FobJalvedorRunnerModel(
                            runner?.name.orDefaultText(),
                            runner?.no.orDefault(),
                            runner?.jockey.orDefaultText(),
                            runner?.uniformUrl.orDefaultText()
                        )
                    }.toList(),
                    odd = getCouponDetail()?.totalOdd.orDefaultDouble(),
                    superOdd = if (getFobRepository().isSuperOddActive()) {
                        getCouponDetail()?.superTotalOdd.orDefaultDouble()
                    } else {
                        0.0
                    },
                    isStartingPrice = getCouponDetail()?.hasFixedOdd().orFalse() &&
                        getCouponDetail()?.gameType == BetType.GANYAN.toString()
                )
            )
            betsState.value = true
        }
    }

    fun isCouponLost(): Boolean {
        // `false` while no detail has been loaded.
        return getCouponDetailState().value?.data?.status == CouponStatus.LOST.type
    }

    fun hasMatchingGameType(): Boolean {
        // A missing game type compares `orDefault()` against the GANYAN codes.
        return BetCalculator.getGanyanTypeCodes().any { it == getGameTypeEnum()?.type.orDefault() }
    }

    fun getCouponDetailLiveData(): LiveData<DataState<CouponDetailDto>> {
        return couponDetailUpdates
    }

    fun getBetsLiveData(): LiveData<Boolean> {
        return betsLiveData
    }

    fun getFobLiveData(): LiveData<Unit> {
        return fobState
    }

    fun getRaceResultLiveData(): LiveData<DataState<*>> {
        return raceResultState
    }

    fun getRaceRunsLiveData(): LiveData<List<RunDto>?> {
        return raceRunsState
    }

    fun getFobRepository(): FobRepository {
        return fobRepository
    }

    /**
     * Returns the bet type held by `tjkManager`, not the coupon's game type.
     */
    fun getTjkManagerState() = tjkManager.betType()

    private fun getGameTypeEnum(): BetType? {
        return BetType.findByName(getCouponDetailState().value?.data?.gameType.orDefaultText())
    }

    fun getCouponDetail(): CouponDetailDto? {
        return getCouponDetailState().value?.data
    }

    fun getSuperIndex(): Int = raceNo

    fun getBetsResultLiveData(): LiveData<RaceByIdDto> = raceDetailState

    fun getSuperOddStatusLiveData(): LiveData<DataState<SuperOddCampaignStatusDto>> {
        return superOddStatusLive
    }

    /**
     * Uses the second value of the use case's first emission as the daily maximum earning.
     */
    suspend fun fetchSuperOddCampaignStatus() {
        val maxEarning = getSuperOddDailyMaxEarningUseCase.execute(Unit).first().second

        // A non-positive maximum stores and publishes nothing.
        if (maxEarning <= 0.0) return

        // The repository is updated before observers receive the status.
        fobRepository.setSuperOddDailyMaxEarning(maxEarning)
        superOddStatusState.value = DataState.success(SuperOddCampaignStatusDto(maxEarning))
    }

    /**
     * Looks up the super-odd run for the coupon's race and first leg number, with defaults when
     * either is missing.
     */
    fun buildFobBetRequest(): SuperOddRunDto? {
        return fobRepository.getSuperOddRun(
            getCouponDetail()?.raceId.orDefault(),
            getCouponDetail()?.couponLegResponse?.safeFirst()?.no.orDefault()
        )
    }

    fun getTjkManager() = tjkManager

    fun getTransactionId(): String? {
        return getCouponDetailState().value?.data?.transactionId
    }
}
