/*
 * Loads a coupon by its code and drives the screens built on it through LiveData events. placeBet
 * stores the fetched coupon in `coupon`, fills `stablemateMap` and then calls
 * requestFobBetsStates. For fob coupons, that call saves the current runs into the fob repository
 * and keeps the returned per-run fob states in `runFobs`. updateBetsAvailable reads `runFobs` and
 * saves a fob bet for each match it finds. loadRace, loadRuns, saveBulletin and the availability
 * check all read `coupon` and fall back to race id 0 when it is absent, so placeBet must succeed
 * first.
 */
package app.coupon.detail2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import betting.BetType
import app.alleto.JalvedorManager
import repository.CouponsRepository
import repository.FobRepository
import repository.TjkRepository
import app.fob.model.FobJalvedorHorseModel
import app.fob.model.FobJalvedorRunnerModel
import app.network.DataState
import app.support2.BetCalculator
import app.support2.ErrorHandlers
import app.util2.onSuccess
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.RunFobDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import com.belvavik.android.data.request.FobBetsStatesModel
import com.belvavik.android.data.request.FobBetsStatesRequest
import com.belvavik.android.models.tjk.BulletinCache
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CouponDetailViewModel(
    private val couponsRepository: CouponsRepository,
    private val tjkRepository: TjkRepository,
    private val fobRepository: FobRepository,
    val tjkManager: JalvedorManager
) : BaseViewModel() {

    /**
     * placeBet and loadRuns set this to true; result and failure paths clear it, and loadRace only
     * ever clears it.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading


    private val _couponDetail = MutableLiveData<CouponDetailDto?>()
    val couponDetail: LiveData<CouponDetailDto?> get() = _couponDetail
    private val _runs = MutableLiveData<List<RunBetDto>?>()
    val runs: LiveData<List<RunBetDto>?> get() = _runs
    private val _raceDetail = MutableLiveData<RaceByIdDto?>()
    val raceDetail: LiveData<RaceByIdDto?> get() = _raceDetail

    /**
     * Emitted when the coupon fetch throws or ends in a result that is neither a usable success
     * nor session expiry; the success path never emits it.
     */
    private val _submitted = MutableLiveData<Unit>()
    val submitted: LiveData<Unit> get() = _submitted


    /**
     * Emitted for each successful fob states result that has at least one entry with both the race
     * open and the run fob open.
     */
    private val _dataLoaded = MutableLiveData<Unit>()
    val dataLoaded: LiveData<Unit> get() = _dataLoaded

    private val _betsAvailable = MutableLiveData<Boolean>()
    val betsAvailable: LiveData<Boolean> get() = _betsAvailable

    private val _errors = MutableLiveData<Unit>()
    val errors: LiveData<Unit> get() = _errors
    val gameType2 get() = tjkManager.gameTypeEnum

    var legIndex = 0
    var runIndex = 0
    /**
     * Set by placeBet on a successful fetch; every method here reads it through null-safe calls
     * with 0 or empty defaults.
     */
    var coupon: CouponDetailDto? = null
    /**
     * Replaced only by a successful fob states emission that carries data; updateBetsAvailable
     * reads whatever the latest such emission left.
     */
    private var runFobs = emptyList<RunFobDto>()
    /**
     * Stablemates grouped by run number; a null runNo is grouped under 0.
     */
    var stablemateMap: Map<Int, List<StablematesDto>> = emptyMap()

    /**
     * Coroutine exception handler for placeBet: it clears loading and reports through
     * `_submitted`, the same as the catch block there.
     */
    private fun onSubmitFailed(e: Throwable) {
        setLoading(false)
        _submitted.value = Unit
    }

    private fun onRaceFailed(e: Throwable) {
        setLoading(false)
        _errors.value = Unit
    }

    private fun onRunsFailed(e: Throwable) {
        setLoading(false)
        _errors.value = Unit
    }

    /**
     * Builds one state request per combination for combined coupons, or one request for the
     * coupon's race and first leg otherwise. For example, a combined coupon with 3 combinations
     * sends 3 models, and a missing raceId or runNo becomes 0.
     */
    fun requestFobBetsStates() {
        if (coupon?.isFob != true) return
        val data = if (coupon?.isCombined == true) {
            val combinations = coupon?.combinations ?: return
            combinations.map { FobBetsStatesModel(it.raceId ?: 0, it.runNo ?: 0) }
        } else {
            listOf(FobBetsStatesModel(coupon?.raceId ?: 0, coupon?.couponLegResponse?.firstOrNull()?.no ?: 0))
        }
        // Reached with an empty list only when a combined coupon has an empty combinations list.
        if (data.isEmpty()) return
        viewModelScope.launch(ErrorHandlers.handler { ignoreError(it) }) {
            // Only the first emission of getRuns is taken and saved; awaiting it means the fob
            // states request starts after the runs are stored.
            async {
                val res = tjkRepository.getRuns().first()
                fobRepository.saveRuns(res.data ?: emptyList())
            }.await()
            fobRepository.fetchFobBetsStates(FobBetsStatesRequest(data))
                .collect { couponResult ->
                    if (couponResult.status != DataState.Status.SUCCESS) return@collect
                    runFobs = couponResult.data ?: return@collect
                    if (runFobs.any { it.isRaceOpen == true && it.isRunFobOpen == true }) {
                        _dataLoaded.value = Unit
                    }
                }
        }
    }

    /**
     * Exceptions from requestFobBetsStates are swallowed, so a failure there emits nothing.
     */
    private fun ignoreError(e: Throwable) {}

    fun placeBet(couponId: String) {
        viewModelScope.launch(ErrorHandlers.handler { onSubmitFailed(it) }) {
            setLoading(true)
            try {
                // The coupon is fetched by its code; loading is cleared on every emission,
                // whatever its status.
                couponsRepository.fetchCouponByCode(couponId)
                    .collect { couponResult ->
                        setLoading(false)
                        val coupon = couponResult.data
                        if (couponResult.status == DataState.Status.SUCCESS && coupon != null) {
                            // This suspends until the stablemates flow completes, so
                            // `stablemateMap` is filled before the coupon is published.
                            collectStablemates(coupon.raceId ?: 0)
                            _couponDetail.value = coupon
                            // Qualified to reach the field, because the local `coupon` shadows it;
                            // requestFobBetsStates reads the field and so must run after this
                            // line.
                            this@CouponDetailViewModel.coupon = coupon
                            requestFobBetsStates()

                        } else if (couponResult.error?.code == "belvavik.900001") {
                            onSessionExpired()

                        } else {
                            _submitted.value = Unit
                        }
                    }
            } catch (e: Exception) {
                setLoading(false)
                _submitted.value = Unit
            }
        }
    }

    /**
     * Publishes the coupon's race to tjkManager and then to `_raceDetail`, so observers that read
     * the manager already find the race. A null or unsuccessful result emits `_errors` instead.
     */
    fun loadRace() {
        viewModelScope.launch(ErrorHandlers.handler { onRaceFailed(it) }) {
            try {
                tjkRepository.getRaceDetail(coupon?.raceId ?: 0).collect { result ->
                    result.data?.takeIf {
                        result.status == DataState.Status.SUCCESS
                    }?.also {
                        tjkManager.setRace(it)
                        _raceDetail.value = it
                    } ?: run {
                        _errors.value = Unit
                    }
                    setLoading(false)
                }
            } catch (e: Exception) {
                setLoading(false)
                _errors.value = Unit
            }
        }
    }

    fun loadRuns() {
        viewModelScope.launch(ErrorHandlers.handler { onRunsFailed(it) }) {
            setLoading(true)
            try {
                // A success publishes `_runs` and does not change loading; only the error and
                // exception paths clear it here.
                tjkRepository.getRunsForRace(coupon?.raceId ?: 0)
                    .collect { result ->
                        result.data?.takeIf {
                            result.status == DataState.Status.SUCCESS
                        }?.also {
                            _runs.value = it
                        } ?: run {
                            setLoading(false)
                            _errors.value = Unit
                        }
                    }
            } catch (e: Exception) {
                setLoading(false)
                _errors.value = Unit
            }
        }
    }

    fun isGameTypeSupported(): Boolean {
        // True when the coupon's game type code appears among the type codes from BetCalculator.
        return BetCalculator.getGanyanTypeCodes().any { it == coupon?.gameTypeEnum?.type }
    }

    /**
     * For combined coupons, each combination is matched to a fob entry by runId and runNo, then a
     * bet by gameType name, then a horse fob whose numberList holds the combination's runNo. Each
     * full match is saved as a fob bet, and any combination that misses a step is skipped
     * silently.
     */
    fun updateBetsAvailable() {
        if (coupon?.isCombined == true) {
            coupon?.combinations?.forEach { item ->
                val runFob = runFobs.find { it.runId == item.runId && it.runNo == item.runNo } ?: return@forEach
                val betFob = runFob.runFobBetDtoList.find {
                    it.gameType == item.gameType
                } ?: return@forEach
                val fob = betFob.horseFobDtoList.find { fob ->
                    fob.numberList.contains(item.runNo)
                } ?: return@forEach
                // Super-odd data for the run feeds calculateReturn together with the fob's odd;
                // missing data passes an empty type and 0.0.
                val runInfo = fobRepository.getSuperOddRun(item.raceId ?: 0, item.runNo ?: 0)
                fobRepository.saveFobBet(
                    FobJalvedorHorseModel(
                        gameTypeId = BetType.findByName(item.gameType.orEmpty())?.type ?: 0,
                        forcedDelete = false,
                        raceId = item.raceId ?: 0,
                        hippodromeName = item.hippodrome?.city.orEmpty(),
                        runId = item.runId ?: 0,
                        runNo = item.runNo ?: 0,
                        runTime = item.startTime.orEmpty(),
                        legRunners = item.couponRunnerResponse?.map {
                            FobJalvedorRunnerModel(
                                horseName = it.name.orEmpty(),
                                horseNo = it.no ?: 0,
                                jokeyName = it.jockey.orEmpty(),
                                uniformUrl = it.uniformUrl.orEmpty()
                            )
                        }?.toMutableList() ?: mutableListOf(),
                        liabilityAmount = (fob.liabilityAmount ?: 0.0).toInt(),
                        odd = fob.odd ?: 0.0,
                        maxOdd = 0.0,
                        superOdd = fobRepository.calculateReturn(fob.odd ?: 0.0, runInfo?.superOddType.orEmpty(), runInfo?.value ?: 0.0),
                        isStartingPrice = runFob.isStartingPrice == true
                    )
                )
            }
            // Availability comes from every fob bet state the repository holds, not only the bets
            // saved by this call.
            _betsAvailable.value = fobRepository.getFobBetsStates().value.isNotEmpty()
        } else {
            // For a single coupon, only the first fob entry is checked, matched by betTypeId
            // against the coupon's game type code and by the first leg's number.
            runFobs.firstOrNull()?.also { runFob ->
                runFob.runFobBetDtoList?.find {
                    it.betTypeId == coupon?.gameTypeEnum?.type
                }?.also { fobBet ->
                    fobBet.horseFobDtoList.find {
                        it.numberList.contains(coupon?.couponLegResponse?.firstOrNull()?.no)
                    }?.also { fob ->
                        val runInfo = fobRepository.getSuperOddRun(coupon?.raceId ?: 0, coupon?.couponLegResponse?.firstOrNull()?.no ?: 0)
                        fobRepository.saveFobBet(
                            FobJalvedorHorseModel(
                                gameTypeId = BetType.findByName(coupon?.gameType.orEmpty())?.type ?: 0,
                                forcedDelete = false,
                                raceId = coupon?.raceId ?: 0,
                                hippodromeName = coupon?.hippodrome?.city.orEmpty(),
                                runId = coupon?.couponLegResponse?.firstOrNull()?.runId ?: 0,
                                runNo = coupon?.couponLegResponse?.firstOrNull()?.no ?: 0,
                                runTime = coupon?.couponLegResponse?.firstOrNull()?.startTime.orEmpty(),
                                legRunners = coupon?.couponLegResponse?.firstOrNull()?.couponRunnerResponse?.map {
                                    FobJalvedorRunnerModel(
                                        horseName = it.name.orEmpty(),
                                        horseNo = it.no ?: 0,
                                        jokeyName = it.jockey.orEmpty(),
                                        uniformUrl = it.uniformUrl.orEmpty()
                                    )
                                }?.toMutableList() ?: mutableListOf(),
                                liabilityAmount = (fob.liabilityAmount ?: 0.0).toInt(),
                                odd = fob.odd ?: 0.0,
                                maxOdd = 0.0,
                                superOdd = fobRepository.calculateReturn(fob.odd ?: 0.0, runInfo?.superOddType.orEmpty(), runInfo?.value ?: 0.0),
                                isStartingPrice = runFob.isStartingPrice == true
                            )
                        )
                    } ?: run {
                        _betsAvailable.value = false
                        return
                    }
                } ?: run {
                    _betsAvailable.value = false
                    return
                }
            } ?: run {
                // Each failed match step sets availability to false, and its return leaves
                // updateBetsAvailable entirely, because run is inline.
                _betsAvailable.value = false
                return
            }
            _betsAvailable.value = fobRepository.getFobBetsStates().value.isNotEmpty()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    /**
     * The index goes only to tjkManager's bet count; `runIndex` is left unchanged.
     */
    fun selectRunIndex(index: Int) {
        tjkManager.setBetCount(index)
    }

    fun setSelectedBet(tjkRunBet: RunBetDto) = tjkManager.setRunBet(tjkRunBet)

    fun saveBulletin(runs: List<RunDto>?) {
        val bulletin = tjkManager.buildRunsFromCoupon(runs ?: listOf(), coupon?.couponLegResponse ?: listOf())
        tjkManager.setRuns(bulletin)
        // Distinct run numbers joined with dashes, so runs numbered 3, 3 and 5 give "3-5"; a null
        // number counts as 0.
        val numbers = tjkManager.getRuns().map { it.no ?: 0 }.toSet().joinToString("-")
        saveBulletinCache(numbers)
        tjkManager.saveSelectionsToCache()
    }

    /**
     * Reads the race and run bet already held by tjkManager, from loadRace and setSelectedBet, and
     * uses 0 for either when it is missing.
     */
    private fun saveBulletinCache(runNumbers: String) {
        val race = tjkManager.getRace()
        val runBet = tjkManager.getRunBet()
        tjkManager.setBulletinCache(BulletinCache(race?.id ?: 0, runBet?.betTypeId ?: 0, runNumbers))
    }

    /**
     * Any exception while collecting is swallowed and leaves the previous `stablemateMap` in
     * place; only successful emissions replace it.
     */
    private suspend fun collectStablemates(raceId: Int) {
        try {
            tjkRepository.getStablemates(raceId)
                .collect {
                    it.onSuccess { stablemates ->
                        stablemateMap = stablemates.orEmpty()
                            .groupBy { stablemate -> stablemate.runNo ?: 0 }
                    }
                }
        } catch (e: Exception) {
        }
    }
}
