/*
 * Loads race meetings, lets the user pick one, and builds the state for an AGF betting screen from
 * each run's AGF percentages. Control flows from loadRaces to selectRace, loadRunBets,
 * applyRunAgfsList, loadAgfData and then loadAgfForRace, and each step calls the next one.
 * _uiState, the primaryAgfs and secondaryAgfs lists, races, isFirstLoad and the selected race,
 * runs and horse caches held by tjkManager are shared across these steps. Horse toggles write
 * selections to tjkManager before updateTicketCost reads them back. A polling job repeats the
 * chain from loadRunBets until it is stopped.
 */
package dravelix

import app.agf.DraveLixUiState
import app.agf.AgfHorseModel
import app.agf.AgfRunModel
import app.agf.JalvedorBoxModel
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.alleto.JalvedorManager
import app.alleto.PlayMode
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.HorseAgfDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RaceRunTimeDto
import com.belvavik.android.data.dto.tjk.RunAgfDto
import com.belvavik.android.data.dto.tjk.RunAgfsDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.models.tjk.JalvedorBundle
import com.belvavik.android.models.tjk.JalvedorGamePlayType
import com.belvavik.android.models.tjk.BulletinCache
import com.belvavik.android.models.tjk.Race
import com.belvavik.android.models.tjk.RunInfo
import com.belvavik.android.models.tjk.toJson2
import app.support.MoneyFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.TjkRepository
import app.support2.ErrorHandlers as CoroutineErrorHandler
import app.support2.PreferencesHelper
import betting.CalnoNixType as AgfBetType
import betting.BetType
import app.privomex.BalanceUseCase
import app.util2.formatTimestamp
import app.util2.isFuture
import app.util2.isToday
import app.util2.launchWithErrorCallback
import app.util2.withCurrencySymbol
import java.util.Calendar

/**
 * tjkManager holds the selected race, run bet, runs and horse caches, and many methods here read
 * back what earlier steps stored in it.
 */
class AgfViewModel(
    private val tjkRepository: TjkRepository,
    private val tjkManager: JalvedorManager,
    private val getUserBalanceUseCase: BalanceUseCase,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    /**
     * Every change goes through update with copy, so collectors of uiStateFlow always see a whole
     * new state.
     */
    private val _uiState = MutableStateFlow(DraveLixUiState())
    val uiStateFlow: StateFlow<DraveLixUiState> = _uiState.asStateFlow()
    /**
     * Holds the one polling loop started by startClockTicker, and is null after stopClockTicker.
     */
    private var pollingJob: Job? = null
    /**
     * While true, getCurrentRunNo returns the first run in runList instead of selectedRunNo.
     * loadAgfData sets it to false and markNeedsReload sets it back to true.
     */
    private var isFirstLoad = true
    /**
     * Set only by applyRunAgfsList. For the multiple type these are the SIX and SEVEN lists,
     * otherwise the FIVE list and an empty list.
     */
    private var primaryAgfs = emptyList<RunAgfDto>()
    private var secondaryAgfs = emptyList<RunAgfDto>()

    /**
     * The last non-empty race list from getRaces. findRaceRunTime reads run times and playable
     * flags from it.
     */
    private var races = emptyList<RaceDto>()

    private fun resetOnFailure() {
        _uiState.update { state ->
            state.copy(balance = "")
        }
    }

    /**
     * distinctUntilChanged drops repeated labels, and collectLatest abandons handling of a label
     * once a newer one arrives.
     */
    fun collectBalance() {
        launchWithErrorCallback(
            onError = {
                resetOnFailure()
            },
            {
                getUserBalanceUseCase.fetchBalanceLabel(Unit)
                    .distinctUntilChanged()
                    .collectLatest {
                        _uiState.update { state ->
                            state.copy(balance = it)
                        }
                    }
            }
        )
    }

    fun loadRaces() {
        // The loading flag stays on until clearLoadedHorses, clearSelection, clearRunSelection or
        // loadAgfData turns it off.
        _uiState.update { it.copy(isShowLoading = true, isLoggedIn = BelvavikApp.isLoggedIn()) }

        launchWithErrorCallback(
            onError = { clearLoadedHorses() },
            {
                val response = tjkRepository.getRaces().first()

                // An empty list is turned into null, so a missing list and an empty list both end
                // in clearLoadedHorses.
                response.data?.ifEmpty {
                    null
                }?.also { loadedRaces ->
                    races = loadedRaces

                    // Before 05:00, races are kept when their start time isFuture. From 05:00 on,
                    // races are kept when their start time isToday.
                    val currentTimeFormat = isNightSession()

                    val raceList = loadedRaces.filter { race ->
                        if (currentTimeFormat) {
                            race.startTime.isFuture()
                        } else {
                            race.startTime.isToday()
                        }
                    }.map { race ->
                        val time = race.raceRunTimes
                            ?.firstOrNull { it.isPlayable }?.time
                            ?: race.raceRunTimes?.firstOrNull()?.time
                            ?: ""
                        val isAvailable = if (currentTimeFormat) {
                            race.startTime.isFuture()
                        } else {
                            race.startTime.isToday()
                        }

                        // The shown time is the first playable run's time, else the first run's
                        // time, else empty. A missing id becomes 0.
                        Race(
                            id = race.id ?: 0,
                            name = race.hippodrome?.city.orEmpty(),
                            dateTime = if (isAvailable) time else ""
                        )
                    }

                    // If the time filter removes every race, the screen is reset in the same way
                    // as when there is no data.
                    if (raceList.isEmpty()) {
                        clearLoadedHorses()
                    } else {
                        updateTime()
                        _uiState.update {
                            it.copy(
                                raceList = raceList
                            )
                        }

                        // The race already held by tjkManager is kept if it is still listed. For
                        // example, with race 12 stored and ids [7, 12] listed, race 12 is
                        // reselected; otherwise the first listed id is used.
                        val isExistingRace = raceList.any { it.id == tjkManager.getRace()?.id }
                        val defaultRaceId = if (isExistingRace) {
                            tjkManager.getRace()?.id ?: 0
                        } else {
                            raceList.firstOrNull()?.id ?: 0
                        }

                        selectRace(defaultRaceId)
                    }
                } ?: clearLoadedHorses()
            }
        )
    }

    /**
     * True from 00:00 to 04:59 on the app's own clock, BelvavikApp.currentDate, not the device
     * clock.
     */
    private fun isNightSession(): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = BelvavikApp.currentDate
        return calendar.get(Calendar.HOUR_OF_DAY) < 5
    }

    private fun clearLoadedHorses() {
        _uiState.update { state ->
            state.copy(
                isShowLoading = false,
                selectedRaceId = 0,
                raceList = emptyList()
            )
        }
    }

    /**
     * selectedRaceId is written first because loadRunBets reads the race id from state, not from a
     * parameter.
     */
    fun selectRace(raceId: Int) {
        _uiState.update { it.copy(isShowLoading = true, selectedRaceId = raceId) }

        launchWithErrorCallback(
            onError = { clearRunSelection() },
            {
                // On null data the selection is cleared and tjkManager keeps its previous race.
                val selectedRaceById = tjkRepository.getRaceById(raceId).first().data ?: run {
                    clearRunSelection()
                    return@launchWithErrorCallback
                }

                // The race must be stored before loadRunBets runs, because loadAgfData and
                // loadRunInfo take runs and hippodrome from tjkManager.getRace().
                tjkManager.setRace(selectedRaceById)
                loadRunBets()
            }
        )
    }

    private fun clearRunSelection() {
        _uiState.update { state ->
            state.copy(
                isShowLoading = false,
                runList = emptyList()
            )
        }
    }

    /**
     * Also called every 30 seconds by the polling loop, so it always works on whatever race id is
     * in state at that moment.
     */
    private fun loadRunBets() {
        val id: Int = _uiState.value.selectedRaceId

        launchWithErrorCallback(
            onError = { clearSelection() },
            block = {
                tjkRepository.getRunBets(id).first().data?.find {
                    // Only the ALTILI_GANYAN run bet is stored. When none is found, tjkManager
                    // keeps its earlier run bet.
                    it.betTypeId == BetType.ALTILI_GANYAN.type
                }?.also {
                    tjkManager.setRunBet(it)
                }

                tjkRepository.getRunAgfs(id).first().data?.ifEmpty {
                    null
                }?.let {
                    // On a null or empty AGF list only the loading flag is dropped, and the
                    // current runs and horses stay on screen.
                    updateTime()
                    applyRunAgfsList(it)
                } ?: run {
                    clearSelection()
                }
            }
        )
    }

    /**
     * Examples: with SIX and SEVEN present, primary is SIX and secondary is SEVEN. With only FIVE,
     * primary is FIVE. With SIX but no SEVEN and no FIVE, neither branch runs and the old lists
     * and isMultiplePickSixType are kept.
     */
    private fun applyRunAgfsList(list: List<RunAgfsDto>) {
        val primaryAgfList: List<RunAgfDto>? = list.find {
            it.betType == AgfBetType.FIVE.type
        }?.runAgf

        val secondAgfList: List<RunAgfDto>? = list.find { it.betType == AgfBetType.SIX.type }?.runAgf

        val thirdAgfList: List<RunAgfDto>? = list.find { it.betType == AgfBetType.SEVEN.type }?.runAgf

        if (secondAgfList != null && thirdAgfList != null) {
            primaryAgfs = secondAgfList
            secondaryAgfs = thirdAgfList
            _uiState.update { it.copy(isMultiplePickSixType = true) }
        } else if (primaryAgfList != null) {
            primaryAgfs = primaryAgfList
            secondaryAgfs = emptyList()
            _uiState.update { it.copy(isMultiplePickSixType = false) }
        }

        // FIVE being present forces the first list even when SIX and SEVEN won above. Without
        // FIVE, the tab the user already chose is reloaded.
        if (primaryAgfList != null) {
            loadAgfData(true)

        } else if (secondAgfList != null) {
            loadAgfData(uiStateFlow.value.isSelectedFirstPickSix)

        } else {
            _uiState.update { it.copy(isShowLoading = false) }

        }
    }

    private fun clearSelection() {
        _uiState.update { state ->
            state.copy(isShowLoading = false)
        }
    }

    /**
     * Used as the error handler of the polling job, and the throwable is discarded.
     */
    private fun ignoreError(e: Throwable) {
        // ignore
    }

    /**
     * currentRunNo is a Boolean here: it is always true for the single type and equals isPrimary
     * otherwise. It also becomes the isSelectedFirstPickSix stored in state.
     */
    fun loadAgfData(isPrimary: Boolean) {
        val currentRunNo = if (_uiState.value.isMultiplePickSixType.not()) true else isPrimary

        val runNosWithAgfs = if (currentRunNo) {
            // AGF entries carry run numbers as strings, and these are converted to Int to compare
            // with RunDto.no.
            primaryAgfs.map { it.no.orEmpty().toInt() }
        } else {
            secondaryAgfs.map { it.no.orEmpty().toInt() }
        }

        // Keeps the race's runs that have an entry in the chosen AGF list, in the race's order and
        // not the AGF list's order.
        val runsWithAgfs = tjkManager.getRace()?.runs?.filter {
            runNosWithAgfs.contains(it.no)
        } ?: emptyList()

        // The cache key is race id, bet type id and the run numbers joined by "-". For example,
        // runs 3, 4 and 5 give "3-4-5".
        val bulletinCache = BulletinCache(
            tjkManager.getRace()?.id ?: 0,
            tjkManager.getRunBet()?.betTypeId ?: 0,
            runsWithAgfs.map { it.no }.joinToString("-"),
        )
        tjkManager.setBulletinCache(bulletinCache)

        tjkManager.setRuns(runsWithAgfs)
        tjkManager.getRunTimes()

        // A run counts as all selected when its selected count equals its running count, so a run
        // with no running horses and no selections is all selected (0 == 0).
        val runModels = runsWithAgfs.map { run ->
            val horses = run.horses.orEmpty()
            val selectedCount = horses.count { it.isSelected }
            // The run time comes from the races list of the last loadRaces call, not from the race
            // fetched by id.
            val runTimeDto = findRaceRunTime(run.no ?: 0)
            val runningCount = horses.count { it.isRunning ?: false }

            AgfRunModel(
                isOpen = runTimeDto?.isPlayable ?: false,
                no = run.no ?: 0,
                time = runTimeDto?.time ?: "",
                selectedHorseCount = selectedCount,
                isAllSelected = selectedCount == runningCount
            )
        }

        // runList must be in state before getCurrentRunIndex and getCurrentRunNo are called,
        // because during the first load they read its first run. isOpenRace follows only the first
        // run.
        _uiState.update {
            it.copy(
                isOpenRace = runModels.firstOrNull()?.isOpen ?: false,
                isShowLoading = false,
                isSelectedFirstPickSix = currentRunNo,
                runList = runModels
            )
        }

        // Selections are saved and the cost recomputed after the tab loads. isFirstLoad is cleared
        // last, so later calls use selectedRunNo.
        loadAgfForRace(getCurrentRunIndex(), getCurrentRunNo())
        tjkManager.saveSelectionsToCache()
        updateTicketCost()

        isFirstLoad = false
    }

    /**
     * Fields missing on the race or run fall back to 0, empty strings or empty lists, and the date
     * is formatted as dd.MM.yyyy.
     */
    private fun loadRunInfo(runNo: Int) {
        val race = tjkManager.getRace()
        val run = tjkManager.getRace()?.runs?.find { it.no == runNo }
        val runInfo = RunInfo(
            run?.id ?: 0,
            run?.no ?: 0,
            race?.hippodrome?.name.orEmpty(),
            race?.date?.let { formatTimestamp(it, "dd.MM.yyyy") }.orEmpty(),
            run?.time.orEmpty(),
            run?.length ?: 0,
            run?.track.orEmpty(),
            run?.information.orEmpty(),
            run?.infoMinifyWithGender.orEmpty(),
            run?.currency.orEmpty(),
            run?.prizes?.map { it.value ?: 0.0 } ?: emptyList(),
            run?.bonuses?.map { it.value ?: 0.0 } ?: emptyList(),
            race?.weather
        )
        _uiState.update {
            it.copy(
                runInfoModel = runInfo
            )
        }
    }

    fun selectDefaultPlayType() {
        tjkManager.setMode(PlayMode.DEFAULT)
    }

    fun loadAgfForRace(index: Int, runNo: Int) {
        tjkManager.getRunTimes()
        // selectedRunNo is stored first because getCurrentHorses goes through getCurrentRunNo,
        // which reads it once isFirstLoad is false.
        _uiState.update { it.copy(selectedRunNo = runNo, selectedRunTabIndex = index) }
        loadRunInfo(runNo)
        val targetAgfList = if (_uiState.value.isSelectedFirstPickSix) primaryAgfs else secondaryAgfs
        val agfData = targetAgfList.find { it.no == runNo.toString() }
        // Entries are grouped by orderNo and a null orderNo counts as 0. For example, orders [2,
        // 1, 1] for a, b, c give the order b, c, a, since groups are sorted ascending and keep
        // their input order.
        val sortedByOrder: Map<Int, List<HorseAgfDto>> = agfData?.horseAgfs
            ?.groupBy { it.orderNo ?: 0 } ?: mapOf()
        val runHorses: List<TjkHorseDto> = getCurrentHorses()
        val agfHorses = mutableListOf<AgfHorseModel>()

        sortedByOrder.toSortedMap().values.forEach { agfs ->
            agfs.forEach { agf ->
                val runHorse = runHorses.find { it.no.toString() == agf.no }

                agfHorses.add(
                    AgfHorseModel(
                        no = runHorse?.no ?: 0,
                        name = runHorse?.name ?: "",
                        jokeyName = runHorse?.jokey ?: "",
                        isSelected = runHorse?.isSelected ?: false,
                        isRunning = runHorse?.isRunning ?: false,
                        agf = agf.percentage ?: 0.0,
                        agfOrder = agf.orderNo ?: 0,
                        totalAgf = agf.stableMatePercentage ?: 0.0,
                        stablemate = agf.stableMate
                    )
                )
            }
        }
        _uiState.update { it.copy(selectedRunNo = runNo, horseList = agfHorses) }
    }

        /**
         * Returns the horses of the tjkManager run matching getCurrentRunNo, or an empty list when
         * there is no such run.
         */
        fun getCurrentHorses(): List<TjkHorseDto> {
            val currentRun = getCurrentRun()
            return currentRun?.horses ?: emptyList()
        }

    /**
     * For run numbers [3, 4, 5] and current run 4 this returns 1, and it returns -1 when the
     * number is not in runList.
     */
    fun getCurrentRunIndex(): Int {
        val currentRuns: List<AgfRunModel> = _uiState.value.runList
        currentRuns.forEachIndexed { index, run ->
            if (run.no == getCurrentRunNo()) {
                return index
            }
        }
        return -1
    }

    /* ─────────────────────────── HELPERS ───────────────────────────── */

    fun getCurrentRun(): RunDto? {
        // Searches only tjkManager.getRuns(), which loadAgfData limits to runs that have AGF
        // entries.
        val currentRun = tjkManager.getRuns().find { it.no == getCurrentRunNo() }
        return currentRun
    }

    fun getCurrentRunNo(): Int {
        return if (isFirstLoad) {
            _uiState.value.runList.firstOrNull()?.no ?: 0
        } else {
            _uiState.value.selectedRunNo
        }
    }

    /**
     * Returns null when the selected race is not in the last fetched races list or has no run with
     * that number.
     */
    fun findRaceRunTime(runNo: Int): RaceRunTimeDto? {
        val raceId = tjkManager.getRace()?.id ?: 0
        return races.find { it.id == raceId }
            ?.raceRunTimes?.find { it.no == runNo }
    }

    /**
     * The JalvedorBundle is serialized with toJson2 under the key "confirmData". betCount is sent
     * empty, cost is sent as 0.0, and runTimes lists every run's time in runList order.
     */
    fun buildConfirmBundle(): Bundle {
        val race = tjkManager.getRace()
        val runBet = tjkManager.getRunBet()
        val currentRun = _uiState.value.runList.firstOrNull()
        // confirmData stores the first run's number as run and as runNo, and the first
        // run's time as time.
        val runTimes = _uiState.value.runList.map { it.time }
        return bundleOf(
            "confirmData" to JalvedorBundle(
                hippodromeName = race?.hippodrome?.name ?: "",
                gamePlayType = JalvedorGamePlayType.AGF,
                run = "${currentRun?.no ?: 0}.Koşu",
                time = currentRun?.time ?: "",
                bet = runBet?.betTypeName ?: "",
                isComma = false,
                betCount = "",
                cost = 0.0,
                gameType = runBet?.gameType ?: "",
                gameTypeId = runBet?.betTypeId ?: 0,
                runNo = currentRun?.no ?: 0,
                raceId = race?.id ?: 0,
                runTimes = runTimes,

            ).toJson2()
        )
    }

    /**
     * Each cached run adds its selected horse numbers joined by commas, such as "2,5", and its
     * selection count.
     */
    private fun updateTicketCost() {
        val cache = tjkManager.getHorseCaches()

        val selectedHorseNos = mutableListOf<String>()
        val runsSelected = mutableListOf<Int>()

        cache?.values?.forEach { run ->
            selectedHorseNos.add(run.selectedHorses.map { it.horseNo }.joinToString(","))
            runsSelected.add(run.selectedHorses.size)
        }

        // The switch is on only when every cached run has at least one selected horse. It is also on
        // when the cache exists but is empty, and off when there is no cache.
        val switchState = cache?.values?.all { it.selectedHorses.isNotEmpty() } ?: false

        // Counts are matched to runList by position, so the i-th cache entry sets the i-th run.
        // Runs beyond the cache length get 0.
        val runList = _uiState.value.runList.mapIndexed { index, run ->
            run.copy(selectedHorseCount = runsSelected.getOrNull(index) ?: 0)
        }

        // The total is the ticketCost from calculateJalvedor multiplied by getBetCount, formatted
        // and given a currency symbol.
        _uiState.update {
            it.copy(
                runList = runList,
                jalvedor = JalvedorBoxModel(
                    isPlayable = switchState,
                    totalAmountWithFormated = MoneyFormat.formatNumber(
                        value = tjkManager.calculateJalvedor(false, 1, true).ticketCost * tjkManager.getBetCount()
                    ).withCurrencySymbol(),
                    isHorseBet = false,
                    selectedHorseInRuns = selectedHorseNos
                )
            )
        }
    }

    /**
     * Flips the current tab's isAllSelected flag. Turning it on selects only running horses, and
     * turning it off clears every horse.
     */
    fun toggleAllHorseSelection() {
        val state = _uiState.value
        val result = state.runList.getOrNull(state.selectedRunTabIndex)?.isAllSelected ?: false
        val newAllSelectedState = !result

        val updatedHorses = state.horseList.map { horse ->
            horse.copy(isSelected = if (newAllSelectedState) horse.isRunning else false)
        }
        val selectedHorseList = updatedHorses.filter { it.isSelected }

        val updatedRunModels = state.runList.mapIndexed { index, run ->
            if (index == state.selectedRunTabIndex) {
                run.copy(
                    isAllSelected = newAllSelectedState,
                    selectedHorseCount = if (newAllSelectedState) selectedHorseList.size else 0,
                )
            } else run
        }

        _uiState.update {
            it.copy(
                runList = updatedRunModels,
                horseList = updatedHorses
            )
        }

        // Selections go to tjkManager under the current run's number, or 0 if no run matches. They
        // are saved to the cache before updateTicketCost reads them.
        tjkManager.applySelectedHorses(getCurrentRun()?.no ?: 0, selectedHorseList)
        tjkManager.saveSelectionsToCache()
        updateTicketCost()
    }

    companion object

    /**
     * Any active loop is cancelled first, so only one ticker runs at a time. The first reload
     * comes after the first 30 second wait, not at once.
     */
    fun startClockTicker() {
        pollingJob?.takeIf { it.isActive }?.cancel()
        // reloads the run bets and AGF data every 30 seconds
        pollingJob = viewModelScope.launch(CoroutineErrorHandler.create { ignoreError(it) }) {
            while (true) {
                delay(30_000)
                loadRunBets()
            }
        }
    }

    /**
     * Stamps lastUpdateTime with the app clock as HH:mm:ss after each successful races or AGF
     * load.
     */
    private fun updateTime() {
        val timestamp = BelvavikApp.currentDate.time
        val formatTimestamp = formatTimestamp(timestamp, "HH:mm:ss")

        _uiState.update { it.copy(lastUpdateTime = formatTimestamp) }
    }

    fun stopClockTicker() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * The next loadAgfData then starts on the first run in runList and on the first list.
     */
    fun markNeedsReload() {
        isFirstLoad = true
        _uiState.update {
            it.copy(
                isSelectedFirstPickSix = true,
            )
        }
    }

    /**
     * Selects a run tab, despite the name. An index out of range falls back to tab 0 with the
     * first run number, or 0 when runList is empty.
     */
    fun selectRaceByIndex(index: Int) {
        _uiState.value.runList.getOrNull(index)?.let { run ->
            loadAgfForRace(index, run.no)
        } ?: loadAgfForRace(0, _uiState.value.runList.firstOrNull()?.no ?: 0)
    }

    /**
     * Returns true only while the stored flag is false, and sets the flag on that call, so later
     * calls return false.
     */
    fun shouldShowAgfTutorial(): Boolean =
        !preferencesHelper.getBoolean("SHOW_AGF_TUTORIAL", false).also {
            if (!it) preferencesHelper.putBoolean("SHOW_AGF_TUTORIAL", true)
        }

    /**
     * Horses that are not running are ignored. The new state is the opposite of the passed item's
     * isSelected, not of the copy in state.
     */
    fun toggleHorseSelection(horseItem: AgfHorseModel) {
        if (horseItem.isRunning.not()) return
        val updatedHorses: List<AgfHorseModel> = _uiState.value.horseList.map { horse ->
            if (horse.no == horseItem.no) {
                horse.copy(isSelected = !horseItem.isSelected)
            } else {
                horse
            }
        }
        val selectedList: List<AgfHorseModel> = updatedHorses.filter { it.isSelected }
        val totalRunningCount: Int = updatedHorses.count { it.isRunning }
        // Only the current tab changes: its count becomes the selected count, and it is all
        // selected when that equals the running count.
        val runningModels: List<AgfRunModel> = _uiState.value.runList.mapIndexed { index, model ->
            if (index == _uiState.value.selectedRunTabIndex) {
                model.copy(
                    selectedHorseCount = selectedList.size,
                    isAllSelected = selectedList.size == totalRunningCount
                )
            } else {
                model
            }
        }
        _uiState.update {
            it.copy(
                horseList = updatedHorses,
                runList = runningModels
            )
        }
        // Selections are saved before updateTicketCost, because the cost is read from tjkManager's
        // horse caches.
        tjkManager.applySelectedHorses(getCurrentRun()?.no ?: 0, selectedList)
        tjkManager.saveSelectionsToCache()
        updateTicketCost()
    }
}
