/*
 * All pricing and selection work is handed to the shared JalvedorManager, so each getter reads the
 * manager's live runs and nothing is cached here. Network calls run in viewModelScope and report
 * through LiveData. Wagers report to progress and result, saving to loading, success and
 * errorLive, deleting to errorLive, and the balance to balance. jalvedorBundle should be set
 * before loadRaces, isSingleBetMode or isBetAllowed are used, and multiplier before placeWager,
 * because each reads them at call time.
 */
package app.jalvedor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alleto.JalvedorManager
import app.alleto.PlayMode
import app.network.DataState
import app.support2.AppConfig
import app.support2.BetCalculator
import app.util2.ErrorMapper
import app.util2.orDefault
import app.viewmodel.BaseViewModel
import com.belvavik.android.data.base.ServiceErrorModel
import com.belvavik.android.data.dto.tjk.WagerDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.data.request.SaveCouponRequest
import com.belvavik.android.data.request.WagerRequest
import com.belvavik.android.models.tjk.JalvedorAdapterModel
import com.belvavik.android.models.tjk.JalvedorBundle
import com.belvavik.android.models.tjk.JalvedorCalculation
import com.belvavik.android.models.tjk.JalvedorSystemCalculation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.TjkRepository
import repository.UserRepository

/**
 * The pool-bet slip screen (JalvedorActivity): prices the slip held by [tjkManager] at the chosen
 * misli, checks it against the coupon price limits, plays it once per coupon of [multiplier],
 * saves it under a name, deletes the saved coupons and keeps the balance.
 */
class JalvedorViewModel(
    private val userRepository: UserRepository,
    private val tjkRepository: TjkRepository,
    val tjkManager: JalvedorManager,
) : BaseViewModel() {

    /** Coupons played so far and coupons to play, while a wager runs. */
    val progress = MutableLiveData<Pair<Int, Int>>()
    /**
     * Holds the final wager state: the first state that is not a success, or else the last
     * success.
     */
    val result = MutableLiveData<DataState<WagerDto?>>()
    /**
     * Receives every state emitted while refreshBalance collects.
     */
    val balance = MutableLiveData<DataState<BalanceDto>>()
    /**
     * This class only writes false here, when saveCoupon finishes either way.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Set by saveCoupon and deleteSavedCoupons when their call fails or ends without success.
     */
    val errorLive = MutableLiveData<ServiceErrorModel>()
    /**
     * Set to true only when saveCoupon ends in success.
     */
    val success = MutableLiveData<Boolean>()

    /**
     * While this is null, isSingleBetMode is false and loadRaces does nothing.
     */
    var jalvedorBundle: JalvedorBundle? = null

    /** How many coupons of the slip are played. */
    var multiplier = 1
    /**
     * Coupons accepted in the current placeWager run; reset and each new wager zero it.
     */
    var playedCount = 0
    /**
     * Coupons left unplayed after a refusal: multiplier minus playedCount at the moment of
     * failure.
     */
    var pendingCount = 0

    /** A system ("S") leg makes the slip a system bet, priced as a range. */
    val isMultipleAllowed: Boolean
        get() = tjkManager.getRuns().any { it.isSelectedSystem }

    /**
     * A null bundle counts as not single-bet mode.
     */
    val isSingleBetMode: Boolean
        get() = jalvedorBundle?.isForFOB() == true

    /** The bet type has a complete ("Komple") form the user can switch to. */
    val isBetAllowed: Boolean
        get() = BetCalculator.getCompleteBetName(jalvedorBundle?.gameTypeId.orDefault()).isNotEmpty()

    /** The price of one combination at one misli. */
    val currentAmount: Double
        get() = tjkManager.getRunBet()?.poolUnit ?: 0.0

    /** Lowest and highest price of one coupon. */
    val betAmountLimits: Pair<Double, Double>
        get() = Pair(tjkManager.getMinPrice3(), tjkManager.maxPrice3.toDouble())

    /** Each leg's horses as the wager sends them, e.g. "3,5,7". */
    val betSelections: List<String>
        get() = tjkManager.getRuns().map { run ->
            val selected = run.horses.orEmpty().filter { it.isSelected && it.isRunning != false }
            // Alternate mode orders picks by horsePosition, otherwise by selectOrderNo. For
            // example, picking 7 and then 3 gives "7,3" outside alternate mode. Horses whose
            // isRunning is null are kept; only false drops them.
            val ordered = if (tjkManager.isAlternate()) selected.sortedBy { it.horsePosition } else selected.sortedBy { it.selectOrderNo }
            // A missing horse number goes through orDefault before joining.
            ordered.joinToString(",") { it.no.orDefault().toString() }
        }

    /**
     * isComplete chooses the complete calculation; otherwise calculateJalvedor is called with
     * false and the misli.
     */
    fun calculateJalvedor(misli: Int, isComplete: Boolean): JalvedorCalculation =
        if (isComplete) tjkManager.calculateComplete(misli) else tjkManager.calculateJalvedor(false, misli)

    fun getSystemCalculation(misli: Int): JalvedorSystemCalculation = tjkManager.systemCalculation(misli)

    /**
     * Whether the slip can be played: a plain slip's cost lies within the coupon price limits; a
     * system slip's lowest cost reaches the lower limit and its highest stays within the upper,
     * at a misli of at least one.
     */
    fun checkBetAmount(isSystemBet: Boolean, approval: Double, minCost: Double = 0.0, betCount: Double = 1.0): Boolean {
        // Example with limits (5.0, 10000.0): a plain approval of 4.0 fails and 5.0 passes. A
        // system slip with minCost 3.0 fails even when its approval is 50.0.
        val (min, max) = betAmountLimits
        return if (isSystemBet) {
            // minCost must be above zero even when the lower limit is 0.
            betCount >= 1 && minCost > 0 && minCost >= min && approval <= max
        } else {
            // A zero or negative approval always fails, whatever the limits.
            approval > 0 && approval >= min && approval <= max
        }
    }

    /** Above the upper price: the alert and the limit it names. */
    fun getStakeFlow(totalCost: Double): Pair<Boolean, Double> =
        Pair(totalCost > betAmountLimits.second, betAmountLimits.second)

    /** Below the lower price: the alert and the limit it names. */
    fun getWinningsFlow(totalCost: Double): Pair<Boolean, Double> =
        Pair(totalCost < betAmountLimits.first, betAmountLimits.first)

    /** Misli choices: from 1 to the most the upper price allows at [initialCost] a misli. */
    fun getMisliOptions(initialCost: Double): List<Int> {
        // A system slip uses the manager's fixed maxSystemMisli, and a plain slip gets its limit
        // from maxBetCount for the cost. If max is below 1, the list is empty.
        val max = if (isMultipleAllowed) tjkManager.maxSystemMisli else tjkManager.maxBetCount(initialCost)
        return (1..max).toList()
    }

    /**
     * The coupon-count choices run from 1 up to the configured maxMultipleCount.
     */
    fun getMultipleCountOptions(): List<Int> = (1..AppConfig.coupon.maxMultipleCount).toList()

    /**
     * The slip's rows, leg by leg: a header (type 1) with the run, then each chosen horse (type
     * 2) in play order and, for a system leg, its system row (type 3).
     */
    fun buildJalvedorItems(): List<JalvedorAdapterModel> {
        val items = mutableListOf<JalvedorAdapterModel>()
        // column is the run's index in getRuns(). updateModel and selectColumn use it to find the
        // run again.
        tjkManager.getRuns().forEachIndexed { column, run ->
            items += JalvedorAdapterModel(type = 1, no = run.no, time = run.time, isSelectedSystem = run.isSelectedSystem,
                columnNo = column, isHorseTab = run.isHorseTab)
            // Unlike betSelections, this keeps picks that are not running, so they still show as
            // rows.
            val selected = run.horses.orEmpty().filter { it.isSelected }
            val horses = if (tjkManager.isAlternate()) selected.sortedBy { it.horsePosition } else selected.sortedBy { it.selectOrderNo }
            val rows = horses.map { JalvedorAdapterModel(type = 2, horse = it, no = run.no, time = run.time, columnNo = column) }
                .plus(if (run.isSelectedSystem) listOf(JalvedorAdapterModel(type = 3, no = run.no, isSelectedSystem = true, columnNo = column)) else emptyList())
            // Only the last row under each header is flagged. A leg with no picks and no system
            // has only its header, and nothing in it is flagged.
            rows.lastOrNull()?.isRowLast = true
            items += rows
        }
        return items
    }

    /** The user removed a row: its horse leaves the leg, or a system row clears the leg's system. */
    fun updateModel(model: JalvedorAdapterModel) {
        // A columnNo outside the runs does nothing, and the cache is not saved.
        val run = tjkManager.getRuns().getOrNull(model.columnNo) ?: return
        // A type-3 row carries no horse, so removing it only clears the leg's system flag.
        if (model.type == 3) run.isSelectedSystem = false
        model.horse?.let { tjkManager.removeHorse(model.columnNo, it.no.orDefault()) }
        // The selection is saved after either change, so the cache matches the manager.
        tjkManager.saveSelectionsToCache()
    }

    /**
     * The index is the run's position in getRuns(), as in buildJalvedorItems.
     */
    fun selectColumn(columnNo: Int) = tjkManager.setRunIndex(columnNo)

    /** Back to the plain bulletin play. */
    fun selectRaceBet() = tjkManager.setMode(PlayMode.DEFAULT)

    fun reset() {
        multiplier = 1
        playedCount = 0
        pendingCount = 0
    }

    /** Reloads the slip's race, so runs closed meanwhile show as they are now. */
    fun loadRaces() {
        // Without a bundle there is no race id, so no reload starts.
        val raceId = jalvedorBundle?.raceId ?: return
        viewModelScope.launch {
            try {
                // Collects every emission. Each state that carries data replaces the manager's
                // race, and states without data are skipped.
                tjkRepository.getRaceById(raceId).collect { state -> state.data?.let { tjkManager.setRace(it) } }
            } catch (e: Exception) {
                // The slip keeps the race it had
            }
        }
    }

    suspend fun refreshBalance() {
        // Suspends the caller until the balance flow completes.
        userRepository.getBalance().collect { balance.value = it }
    }

    /**
     * Plays the slip once per coupon of [multiplier], reporting progress; stops at the first
     * refused coupon, leaving the rest pending.
     */
    fun placeWager(request: WagerRequest) {
        // Zeroed before the coroutine starts, so a reader right after the call sees 0.
        playedCount = 0
        pendingCount = 0
        viewModelScope.launch {
            var last: DataState<WagerDto?>? = null
            // Each coupon sends the same request. A multiplier of 0 skips the loop and posts a
            // null result.
            for (coupon in 1..multiplier) {
                // For a multiplier of 3 this posts (1,3), (2,3) and (3,3), each before its
                // request.
                progress.value = Pair(coupon, multiplier)
                val state = try {
                    // Waits only for the first emission that is not LOADING.
                    tjkRepository.placeWager(request).first { it.status != DataState.Status.LOADING }
                } catch (e: Exception) {
                    // A thrown exception becomes an error state, so the check below handles it
                    // like a refusal.
                    DataState.error(ErrorMapper.toServiceError(e))
                }
                if (state.status != DataState.Status.SUCCESS) {
                    // Example: with a multiplier of 3, a refusal on coupon 2 leaves playedCount at
                    // 1 and pendingCount at 2.
                    pendingCount = multiplier - playedCount
                    result.value = state
                    return@launch
                }
                playedCount++
                last = state
            }
            // Reached only when every coupon succeeded, so this is the last success.
            result.value = last
        }
    }

    fun saveCoupon(request: SaveCouponRequest) {
        viewModelScope.launch {
            try {
                // Same wait as placeWager: the first emission that is not LOADING decides.
                val state = tjkRepository.saveCoupon(request).first { it.status != DataState.Status.LOADING }
                loading.value = false
                // Success only raises success; any other status passes its error to errorLive.
                if (state.status == DataState.Status.SUCCESS) success.value = true else errorLive.value = state.error
            } catch (e: Exception) {
                loading.value = false
                errorLive.value = ErrorMapper.toServiceError(e)
            }
        }
    }

    /** Deletes every saved coupon of the member (the repository's loadAccount call). */
    fun deleteSavedCoupons() {
        viewModelScope.launch {
            try {
                // Success is silent; only failures reach errorLive.
                val state = tjkRepository.loadAccount().first { it.status != DataState.Status.LOADING }
                if (state.status != DataState.Status.SUCCESS) errorLive.value = state.error
            } catch (e: Exception) {
                errorLive.value = ErrorMapper.toServiceError(e)
            }
        }
    }
}
