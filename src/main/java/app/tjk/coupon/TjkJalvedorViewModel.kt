/*
 * Backs the jalvedor betting screen with four LiveData streams: the balance text and the runs,
 * races and bets load states. The balance is fetched once at construction when a user is logged
 * in. Runs, races and bets each load by collecting a repository flow in viewModelScope and posting
 * every emitted state. The setters and calculate forward the screen's selections to the shared
 * JalvedorManager, so this model keeps none of that data itself.
 */
package app.tjk.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alleto.JalvedorManager
import app.network.DataState
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.ErrorMapper
import app.util2.onSuccess
import app.util2.orDefault
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.models.tjk.JalvedorCalculation
import com.belvavik.android.models.tjk.BulletinCache
import kotlinx.coroutines.launch
import betting.BetType
import com.belvavik.android.data.dto.tjk.LegRunsDto
import com.belvavik.android.data.dto.tjk.RunDto
import app.viewmodel.BaseViewModel
import repository.TjkRepository
import repository.UserRepository

class TjkJalvedorViewModel(
    private val userRepository: UserRepository,
    private val tjkRepository: TjkRepository,
    val preferencesHelper: PreferencesHelper,
    val tjkManager: JalvedorManager
) : BaseViewModel() {

    private val balanceState = MutableLiveData<String>()
    /**
     * The races, bets and runs states are typed as Any, so observers must cast the payload back to
     * its real type.
     */
    private val racesState = MutableLiveData<DataState<Any>>()
    private val betsState = MutableLiveData<DataState<Any>>()
    private val runsState = MutableLiveData<DataState<Any>>()

    var selectedItem: BetType? = null

    init {
        if (BelvavikApp.isLoggedIn()) {
            fetchBalance()
        }
    }

    /**
     * These getters expose each mutable stream as read-only LiveData, so only this class can post
     * values.
     */
    fun getBalanceLiveData(): LiveData<String> {
        return balanceState
    }

    fun getRunsLiveData(): LiveData<DataState<Any>> {
        return runsState
    }

    fun getBetsLiveData(): LiveData<DataState<Any>> {
        return betsState
    }

    fun getRacesLiveData(): LiveData<DataState<Any>> {
        return racesState
    }

    /**
     * Reads tjkManager.runTimes again on each access, so no copy is cached here.
     */
    val betTypes: List<String>
        get() = tjkManager.runTimes

    /**
     * Returns null when the manager has no runs or when the first run has no time.
     */
    val firstRunTime: String?
        get() {
            val run = tjkManager.runs.firstOrNull()
            return run?.time
        }

    fun fetchBalance() {
        viewModelScope.launch(ErrorHandlers.handler { }) {
            try {
                userRepository.getBalance().collect { result ->
                    result.onSuccess { balance ->
                        BelvavikApp.member?.balance = balance
                        // The global member balance is set before the masked text is posted, so
                        // other readers see the new value first.
                        balanceState.value = maskBalance(preferencesHelper, balance)
                    }
                }
            } catch (ignored: Exception) {
                // a failed balance refresh is silently ignored
            }
        }
    }

    private fun reportRunsError(it: Throwable) {
        runsState.value = DataState.error(ErrorMapper.toServiceError(it))
    }

    fun observeRuns() {
        // Unlike loadBets and loadRaces, there is no try/catch here, so a failing flow is handled
        // only by the lambda passed to ErrorHandlers.handler.
        viewModelScope.launch(ErrorHandlers.handler { reportRunsError(it) }) {
            tjkRepository.getPrivoMexRaces().collect { result ->
                runsState.value = result as DataState<Any>
            }
        }
    }

    private fun reportBetsError(it: Throwable) {
        betsState.value = DataState.error(ErrorMapper.toServiceError(it))
    }
    
    fun loadBets(raceId: Int) {
        viewModelScope.launch(ErrorHandlers.handler {
            reportBetsError(it)
        }) {
            // Exceptions caught here and those passed to the handler lambda are mapped the same
            // way, so either path leaves the same kind of error in betsState.
            try {
                tjkRepository.getBets(raceId).collect { result ->
                    betsState.value = result as DataState<Any>
                }
            } catch (e: Exception) {
                betsState.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    private fun reportRacesError(it: Throwable) {
        racesState.value = DataState.error(ErrorMapper.toServiceError(it))
    }

    fun loadRaces(runId: Int) {
        viewModelScope.launch(ErrorHandlers.handler {
            reportRacesError(it)
        }) {
            // This follows the same pattern as loadBets, using racesState and getRaces keyed by
            // runId.
            try {
                tjkRepository.getRaces(runId).collect { result ->
                    racesState.value = result as DataState<Any>
                }
            } catch (e: Exception) {
                racesState.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun calculate(betCount: Int): JalvedorCalculation {
        // The count is stored on the manager before calculating, so its saved betCount always
        // matches the latest result returned here.
        tjkManager.betCount = betCount
        return tjkManager.calculateJalvedor(false, betCount)
    }

    fun updateBets(bets: List<RunDto>) {
        tjkManager.applyBets(bets)
    }

    fun updateRuns(filteredList: List<LegRunsDto>?, misli: Int?) {
        // A null filtered list becomes an empty list, while misli is passed on unchanged and may
        // be null.
        tjkManager.applyLegRuns(filteredList.orEmpty(), misli)
    }

    fun updateRunBet(tjkRunBet: RunBetDto) {
        tjkManager.runBet = tjkRunBet
    }

    fun saveBulletin(text: String) {
        // The cache is keyed by the current race id and bet type id, and orDefault covers the case
        // where either one is missing.
        tjkManager.setBulletinCache(BulletinCache(
            tjkManager.race?.id.orDefault(),
            tjkManager.runBet?.betTypeId.orDefault(), text)
        )
    }

}
