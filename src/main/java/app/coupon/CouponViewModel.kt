/*
 * Loads a coupon's detail and its race data from TjkRepository and publishes each result through
 * read-only LiveData that wraps private mutable fields. loadRunners is the main path: for each
 * coupon-detail emission it may first fetch and group the race's stablemates, then publishes the
 * emission, then starts a run-bet load for the same raceId. Race details go both to raceState and
 * to JalvedorManager. That manager also receives submitted legs, bet counts and run bets, and
 * holds the selection state. Every loader launches in viewModelScope, so its collection stops when
 * the ViewModel is cleared.
 */
package app.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.alleto.JalvedorManager
import app.network.DataState
import app.support2.BetCalculator
import app.support2.ErrorHandlers
import repository.TjkRepository
import betting.BetType
import app.util2.ErrorMapper
import app.util2.onSuccess
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import com.belvavik.android.models.tjk.BulletinCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Kupon bileti ViewModel'i.
 *
 * Kupon yükleme, TJK koşu/at verilerini çekme ve seçimlerin
 * [JalvedorManager] üzerinden yönetilmesini sağlar.
 *
 * @property tjkRepository TJK API verilerini sağlayan repository katmanı
 * @property tjkManager Bahis seçim durumunu yöneten manager
 */
class CouponViewModel(
    private val tjkRepository: TjkRepository,
    val tjkManager: JalvedorManager
) : BaseViewModel() {

    // ── LiveData Alanları ──────────────────────────────────────────────

    private val couponLiveData = MutableLiveData<DataState<CouponDetailDto?>>()
    /**
     * Receives repository errors from loadCoupon, including a null error from any unsuccessful
     * emission that carries none.
     */
    private val errorLiveData = MutableLiveData<ServiceErrorModel?>()
    private val saveSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * Carries no data. It fires when a race or run-bet load fails, so observers can end a waiting
     * state.
     */
    private val raceDoneLiveData = MutableLiveData<Unit>()
    /**
     * Set to null when a run-bet emission is not a successful one with data.
     */
    private val stablematesLiveData = MutableLiveData<List<RunBetDto>?>()
    private val raceLiveData = MutableLiveData<RaceByIdDto>()

    val couponState: LiveData<DataState<CouponDetailDto?>> get() = couponLiveData
    val errorState: LiveData<ServiceErrorModel?> get() = errorLiveData
    val saveSuccessState: LiveData<Boolean> get() = saveSuccessLiveData
    val raceDoneState: LiveData<Unit> get() = raceDoneLiveData
    val stablematesState: LiveData<List<RunBetDto>?> get() = stablematesLiveData
    val raceState: LiveData<RaceByIdDto> get() = raceLiveData

    // ── Fields ─────────────────────────────────────────────────────────

    private var runners: List<RunBetDto> = emptyList()
    var selectedRace: Int = 0
    var selectedLeg: Int = 0

    /** Koşu numarasına göre gruplandırılmış atlar. */
    var stablematesByRun: Map<Int, List<StablematesDto>> = emptyMap()

    /**
     * Reads through to the manager each time, so it reflects the manager's current state rather
     * than a cached value.
     */
    val selectedRaceType: BetType? get() = tjkManager.getGameTypeEnum()
    /**
     * Stays null until couponState holds an emission with data.
     */
    val couponDetail: CouponDetailDto? get() = couponState.value?.data

    /** Kuponun oyun türü — BetType eşlemesiyle döner. */
    val gameTypeInfo: BetType?
        get() = BetType.findByName(couponState.value?.data?.gameType.orEmpty())

    /**
     * A missing gameTypeInfo is checked as type 0 against the ganyan codes.
     */
    val isRaceTypeMatched: Boolean
        get() = BetCalculator.getGanyanTypeCodes().contains(
            gameTypeInfo?.type ?: 0
        )

    // ── Kupon İşlemleri ────────────────────────────────────────────────

    /** Kupon isteğini çalıştırır; sonucu [saveSuccessState] veya [errorState] üzerinden yayınlar. */
    fun loadCoupon(id: String): Job = viewModelScope.launch {
        try {
            tjkRepository.requestByCode(id).collect { result ->
                if (result.status == DataState.Status.SUCCESS && result.error == null) {
                    // Only an emission that is SUCCESS and also has no error counts as saved.
                    saveSuccessLiveData.value = true
                } else {
                    // Every other emission writes result.error here, which can be null.
                    errorLiveData.value = result.error
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while collecting are mapped to a ServiceErrorModel, so the view
            // sees them on the same channel as repository errors.
            errorLiveData.value = ErrorMapper.toServiceError(e)
        }
    }

    /** Kupon detayını çeker, yarış atlarını yükler ve LiveData'ya yayınlar. */
    fun loadRunners(id: String): Job =
        viewModelScope.launch(ErrorHandlers.errorHandler()) {
            // Exceptions that escape this block go to the handler from
            // ErrorHandlers.errorHandler().
            tjkRepository.fetchCouponDetail(id).collect { result ->
                if (result.error?.code == "belvavik.900001") {
                    onSessionExpired()
                    // This returns only from the current emission's lambda. Later emissions from
                    // the flow are still handled.
                    return@collect
                }

                if (result.status == DataState.Status.SUCCESS) {
                    // fetchRace suspends until the stablemates flow completes, so stablematesByRun
                    // is grouped before couponState changes. A null raceId is sent as 0.
                    result.data?.let { fetchRace(it.raceId?.toInt() ?: 0) }
                }

                couponLiveData.value = result
                // Runs only on a successful emission that carries a raceId.
                if (result.status == DataState.Status.SUCCESS) {
                    result.data?.raceId?.let { loadStablematesById(it.toInt()) }
                }
            }
        }

    // ── TJK Veri Çekimi ────────────────────────────────────────────────

    /** Belirli bir yarışın at verilerini repository üzerinden yükler. */
    fun loadStablematesById(raceId: Int) {
        viewModelScope.launch {
            try {
                tjkRepository.getRunBetsByRaceId(raceId).collect { result ->
                    if (result.status == DataState.Status.SUCCESS && result.data != null) {
                        // Keeps the last successful list. A later failure publishes null but
                        // leaves this value as it was.
                        runners = result.data!!
                        stablematesLiveData.value = result.data
                    } else {
                        stablematesLiveData.value = null
                    }
                }
            } catch (_: Exception) {
                // After an exception, stablematesState is left unchanged and only the done signal
                // fires.
                raceDoneLiveData.value = Unit
            }
        }
    }

    /** Yarış detayını yükler ve [JalvedorManager]'a yerleştirir. */
    fun loadRace(raceId: Int) {
        viewModelScope.launch {
            try {
                tjkRepository.fetchRaceById(raceId).collect { result ->
                    if (result.status == DataState.Status.SUCCESS && result.data != null) {
                        // The manager receives the race before raceState changes.
                        tjkManager.setRace(result.data!!)
                        raceLiveData.value = result.data
                    } else {
                        raceDoneLiveData.value = Unit
                    }
                }
            } catch (_: Exception) {
                raceDoneLiveData.value = Unit
            }
        }
    }

    // ── Convenience ────────────────────────────────────────────────────

    /** [couponState] içindeki raceId ile [loadRace] çağırır. */
    fun loadRaceFromCoupon() {
        // Does nothing when no coupon with a raceId has been loaded yet.
        couponState.value?.data?.raceId?.let { loadRace(it.toInt()) }
    }

    /** [couponState] içindeki raceId ile [loadStablematesById] çağırır. */
    fun loadStablematesFromCoupon() {
        couponState.value?.data?.raceId?.let { loadStablematesById(it.toInt()) }
    }

    // ── Repository Callback ────────────────────────────────────────────

    /** [fetchRace] sonuçlarını gruplandıran iç sınıf. */
    private inner class StablematesGrouper : FlowCollector<DataState<List<StablematesDto>>> {
        /**
         * Each emission from the stablemates flow comes here, and only its success payload is
         * passed to groupByRun.
         */
        override suspend fun emit(value: DataState<List<StablematesDto>>) {
            value.onSuccess { groupByRun(it) }
        }
    }

    /**
     * Exceptions are swallowed, so a failed stablemates fetch never stops loadRunners from
     * publishing the coupon.
     */
    private suspend fun fetchRace(raceId: Int) {
        try {
            tjkRepository.fetchStablematesByRace(raceId).collect(StablematesGrouper())
        } catch (_: Exception) { }
    }

    // ── Selection Management ───────────────────────────────────────────

    /** Bet count değerini [JalvedorManager]'a iletir. */
    fun selectLeg(legNo: Int) {
        // The leg number is passed on unchanged as the bet count.
        tjkManager.setBetCount(legNo)
    }

    /** Seçili koşu numaralarını bülten cache'ine kaydeder. */
    private fun saveBulletin(code: String) {
        val race = tjkManager.getRace()
        // A missing race or run bet is stored with 0 in place of its id.
        tjkManager.setBulletinCache(
            BulletinCache(race?.id ?: 0, tjkManager.getRunBet()?.betTypeId ?: 0, code)
        )
    }

    /**
     * Kuponun tüm ayaklarını seçili koşularla birleştirir
     * ve [JalvedorManager]'a uygular.
     */
    fun submitLegs(runs: List<RunDto>?) {
        val selectedRuns = runs ?: emptyList()
        val couponLegs = couponDetail?.couponLegResponse ?: emptyList()
        // Null runs become an empty list, and a missing coupon gives no legs.
        val runList = tjkManager.buildRunsFromCoupon(selectedRuns, couponLegs)
        tjkManager.applyRuns(runList)
        // Reads the manager's run list after applyRuns. A run with no number counts as 0.
        val runNos = tjkManager.getRuns().map { it.no ?: 0 }
        // Example: run numbers 5, 3 and null give the code "0-3-5". Sorting makes the code
        // independent of selection order.
        saveBulletin(runNos.sorted().joinToString("-"))
        // Called after the bulletin code is stored.
        tjkManager.saveSelectionsToCache()
    }

    /** RunBet bilgisini günceller. */
    fun updateRunBet(tjkRunBet: RunBetDto) {
        tjkManager.setRunBet(tjkRunBet)
    }

    /** At listesini koşu numarasına göre gruplandırır. */
    private fun groupByRun(stablemates: List<StablematesDto>) {
        val groups = mutableMapOf<Int, MutableList<StablematesDto>>()
        // Example: runNo values 1, 1, 3 and null give {1: [a, b], 3: [c], 0: [d]}, with keys in
        // first-seen order.
        stablemates.forEach { stablemate ->
            val raceNo = stablemate.runNo ?: 0
            groups.getOrPut(raceNo) { mutableListOf() }.add(stablemate)
        }
        // Replaces the whole map, so runs that are missing from the latest emission are dropped.
        stablematesByRun = groups
    }
}
