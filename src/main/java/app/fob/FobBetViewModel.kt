/*
 * Holds the fixed-odds betting screen's state in one MutableStateFlow of FobUiState and rebuilds
 * it from the race, runs, bets and jalvedor entries held in FobRepository. Loading runs from
 * startRacePolling to loadRace, then loadFobRuns, then onRunSelected, which fills the bet tabs,
 * run header, run info, horse list and odds title in that order. startPolling repeats a bet-state
 * refresh and loadFobRuns every ten seconds. Taps on horses or odd boxes add or remove jalvedor
 * entries in the repository, and the jalvedor flow collected in init feeds changes back. Every
 * lookup is keyed by the selected hippodrome, run number and bet type in state, so these must be
 * set before the builders run.
 */
package app.fob

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.fob.model.FobJalvedorHorseModel
import app.fob.model.FobJalvedorRunnerModel
import app.fob.model.FobHorseOtherInfoGA4Model
import fob.component.FobRunNoTabModel
import app.fob2.FobUiState
import app.fob2.HorseListType
import app.fob2.PreferenceType
import app.privomex.BalanceUseCase
import app.viewmodel.BaseViewModel
import betting.BetType
import betting.SortType
import repository.FobRepository
import repository.TjkRepository
import app.support.formatOdd
import app.support2.AppConfig
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.launchWithErrorCallback
import app.util2.orDefault
import app.util2.roundTo
import app.util2.toDateString
import app.util2.toIntOrDefault
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.RaceByIdFobDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.RunFobBetDto
import com.belvavik.android.data.dto.tjk.RunFobDto
import com.belvavik.android.data.dto.tjk.SuperOddRunDto
import com.belvavik.android.data.dto.tjk.isAbroad
import com.belvavik.android.data.request.FobBetsStatesModel
import com.belvavik.android.models.fob.FobHorseAgfModel
import com.belvavik.android.models.fob.FobOddBoxModel
import com.belvavik.android.models.fob.FobRunBet
import com.belvavik.android.models.fob.Horse
import com.belvavik.android.models.tjk.HorseWithGallop
import com.belvavik.android.models.tjk.RunInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * tjkRepository and fobRepository are internal rather than private, so other code in the module
 * can reach them. gson is used only by toGallopJson.
 */
class FobBetViewModel(
    internal val tjkRepository: TjkRepository,
    private val preferencesHelper: PreferencesHelper,
    internal val fobRepository: FobRepository,
    private val getUserBalanceUseCase: BalanceUseCase,
    private val gson: Gson
) : BaseViewModel() {

    companion object

    /**
     * In this class it is only read by startRacePolling, to decide whether to wait 100 ms first.
     * It is an internal var, so code outside this class can replace it.
     */
    internal var horses: List<RaceByIdFobDto> = emptyList()
    /**
     * The one bet-state polling loop. startPolling cancels an active job before launching a new
     * one, so these methods never leave two loops running, and stopPolling clears the reference.
     */
    private var pollingJob: Job? = null

    init {
        // Wait one second before listening so startup state settles; every jalvedor emission then
        // rebuilds the list and odds title.
        viewModelScope.launch {
            delay(1000)
            // Jalvedor changes refresh the pick count, the odds title, the run tabs and the horse list
            fobRepository.getJalvedorFlow().collect(ResetStateCollector(this@FobBetViewModel))
        }
    }

    /**
     * Every method here writes through update on this flow. It is internal, so module code given
     * this view model can write it too, while the UI reads the read-only uiState below.
     */
    internal val state = MutableStateFlow(FobUiState())
    val uiState: StateFlow<FobUiState> = state.asStateFlow()

    /**
     * Works only for a logged-in member. It first publishes the masked member name, using the
     * orDefault value when there is no member, then collects balance labels inside
     * launchWithErrorCallback. Consecutive equal labels are skipped, and any error replaces the
     * balance with an empty string.
     */
    fun loadUserBalance() {
        if (!BelvavikApp.isLoggedIn()) return
        state.update {
            it.copy(
                memberName = maskName(
                    preferencesHelper,
                    BelvavikApp.member?.fullName.orDefault()
                )
            )
        }
        launchWithErrorCallback({ _ ->
            state.update { s -> s.copy(balance = "") }
        }) {
            getUserBalanceUseCase.fetchBalanceLabel(Unit)
                .distinctUntilChanged()
                .collectLatest { balance ->
                    state.update { s -> s.copy(balance = balance) }
                }
        }
    }

    /**
     * Loads the race list. It shows the loader, loads the balance, stores the super-odd runs in
     * the repository, then collects fetchRaces into RaceListCollector. onError hides the loader,
     * resets the hippodrome id to 0 and empties the race list. It is used both by the coroutine's
     * exception handler and by the collector, so either kind of failure leaves the same state.
     */
    fun startRacePolling() {
        val onError = {
            state.update { s ->
                s.copy(
                    isShowLoading = false,
                    selectedHippodromeId = 0,
                    raceList = emptyList()
                )
            }
        }
        viewModelScope.launch(ErrorHandlers.exceptionHandler { _ -> onError() }) {
            // A 100 ms pause happens only when a race list is already held; the first load starts
            // at once.
            if (horses.isNotEmpty()) {
                delay(100)
            }
            state.update { s -> s.copy(isShowLoading = true) }
            // Wrapping the call in async and awaiting it at once makes loadUserBalance return
            // before the super-odd request starts.
            async { loadUserBalance() }.await()
            // The race tabs mark the races with super odds, so the super-odd runs are loaded first.
            fobRepository.setSuperOddRuns(tjkRepository.getSuperOddRuns().first().data.orEmpty())
            // this is the launched coroutine's scope. The collection runs inside this coroutine
            // for as long as fetchRaces emits, and each emission goes to RaceListCollector with
            // the same onError.
            fobRepository.fetchRaces().collect(RaceListCollector(this, this@FobBetViewModel, onError))
        }
    }

    /**
     * Restarts the polling loop: an active job is cancelled, then a new loop runs until it is
     * cancelled. Its exception handler does nothing, so a thrown exception ends the loop with no
     * state change until startPolling is called again.
     */
    fun startPolling() {
        if (pollingJob?.isActive.orDefault()) {
            pollingJob?.cancel()
        }
        pollingJob = viewModelScope.launch(ErrorHandlers.exceptionHandler { _ -> }) {
            // Bet states are refreshed every 10 seconds
            while (true) {
                // Builds one FobBetsStatesModel per run of the cached FOB race, each paired with
                // the race id. For example, a race with id 42 and runs 1, 2 and 3 gives (42,1),
                // (42,2), (42,3). With no FOB race or no runs the list is empty.
                val states = fobRepository.getFobRace()?.runs?.map {
                    FobBetsStatesModel(
                        fobRepository.getFobRace()?.id.orDefault(),
                        it.runNo.orDefault()
                    )
                } ?: emptyList()

                // The update is awaited, so loadFobRuns runs only after updateBetStates has
                // returned.
                async { fobRepository.updateBetStates(states) }.await()
                loadFobRuns()
                // Ten seconds pass between rounds; the first round runs as soon as the job starts.
                delay(10000)
            }
        }
    }

    /**
     * With no job this does nothing; afterwards startPolling launches a fresh loop.
     */
    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Acts only in dual-betting mode. It sets both the expanded horse and the list-view selection
     * to -1, the same "none" value that toggleSelectedLane and buildHorseList use.
     */
    fun clearSelectedLane() {
        val current = state.value
        val list = current.horseListType as? HorseListType.DualBettingHorseList ?: return
        state.update { current ->
            current.copy(
                horseListType = list.copy(
                    expandedHorseNo = -1,
                    selectedHorseNoForListView = -1
                )
            )
        }
    }

    /**
     * Serialises the displayed horse list, optionally only horses that have a gallop video, as a
     * JSON array of HorseWithGallop holding id, no, name and video. The anonymous TypeToken gives
     * Gson the generic List type. Any exception yields an empty string instead.
     */
    fun toGallopJson(onlyVideo: Boolean = false): String {
        return try {
            val list = state.value.horseListType.horseList
                .let { lst -> if (onlyVideo) lst.filter { it.gallopVideo.isNotEmpty() } else lst }
                .map {
                    HorseWithGallop(
                        id = it.id.orDefault(),
                        no = it.no.orDefault(),
                        name = it.name.orDefault(),
                        gallopVideo = it.gallopVideo.orDefault()
                    )
                }
                .toList()

            gson.toJson(list, object : TypeToken<List<HorseWithGallop>>() {}.type)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The race comes from the repository and the run is the one matching selectedRunNumber. When
     * either is missing, its orDefault value is turned into text, so all three keys are always
     * present.
     */
    fun buildRunArgs(): Bundle {
        val rundetail = fobRepository.getRace()
        val run = findSelectedRun()
        return bundleOf(
            "raceId" to rundetail?.id.orDefault().toString(),
            "runId" to run?.id.orDefault().toString(),
            "hippodromeName" to rundetail?.hippodrome?.name.orDefault()
        )
    }

    /**
     * Adds the run's header fields to buildRunArgs' keys. runNo is the run number with a fixed
     * suffix appended, so run 3 gives "3.Koşu", and length is passed as text.
     */
    fun buildRunDetailArgs(): Bundle {
        val rundetail = fobRepository.getRace()
        val run = findSelectedRun()
        return bundleOf(
            "raceId" to rundetail?.id.orDefault().toString(),
            "runId" to run?.id.orDefault().toString(),
            "hippodromeName" to rundetail?.hippodrome?.name.orDefault(),
            "runNo" to run?.no.toString() + ".Koşu",
            "time" to run?.time.orDefault(),
            "info" to run?.information.orDefault(),
            "track" to run?.track.orDefault(),
            "length" to run?.length.orDefault().toString()
        )
    }

    /**
     * Uses typed puts so horseId travels as a Long. The uniform URL comes from the displayed horse
     * with that id, or the orDefault value if none matches. horseList carries the JSON of every
     * displayed horse, not only those with videos.
     */
    fun buildHorseArgs(horseId: Long): Bundle {
        val rundetail = fobRepository.getRace()
        val run = findSelectedRun()
        val horse = state.value.horseListType.horseList.firstOrNull { it.id == horseId }

        return Bundle().apply {
            putLong("horseId", horseId)
            putString("raceId", rundetail?.id.orDefault().toString())
            putString("runId", run?.id.orDefault().toString())
            putString("runNo", run?.no.orDefault().toString())
            putString("hippodromeKey", rundetail?.hippodrome?.key.orDefault())
            putString("raceDate", rundetail?.date.orDefault().toString())
            putString("horseList", toGallopJson())
            putString("horseUniformUrl", horse?.uniformUrl.orDefault())
        }
    }

    fun buildCampArgs(): Bundle {
        return bundleOf(
            "CAMP_DETAIL_ID" to fobRepository.getCampDetailId()
        )
    }

    /**
     * Handles a run tab. The order matters: loadFobBets picks and stores the bet type that
     * buildHorseList and updateOddsTitle then read. updateRunHeader, buildRunInfo and
     * buildHorseList all find the run through the selectedRunNumber set in the first step.
     */
    fun onRunSelected(number: FobRunNoTabModel) {
        state.update { s -> s.copy(isShowLoading = false, selectedRunNumber = number.runNo) }
        loadFobBets()
        updateRunHeader()
        buildRunInfo()
        buildHorseList()
        updateOddsTitle()
    }

    /**
     * Builds one odd box per horseFobDto of the selected bet type in the selected FOB run; with no
     * such run or bet the result is empty. Each box names the run's horses whose numbers are in
     * its numberList, in run order, not list order. It is marked selected when that exact number
     * list is in the jalvedor for this hippodrome, bet type and run. For example, numbers [3, 7]
     * with odd 4.5 give horses 3 and 7, ganyan 4.5, and a super odd computed from 4.5 and the
     * run's super-odd settings.
     */
    fun estimateCommand(): List<FobOddBoxModel> {
        val bet = findSelectedFobRun()?.runFobBetDtoList
            ?.firstOrNull { it.betTypeId == state.value.selectedBetTypeId }
        val fobOddModels = bet?.horseFobDtoList ?: emptyList()

        return fobOddModels.map {
            val isSelected = fobRepository.isInJalvedor(
                state.value.selectedHippodromeId,
                state.value.selectedBetTypeId,
                findSelectedRun()?.no.orDefault(),
                it.numberList
            )

            val runHorses = findSelectedRun()?.horses
                ?.filter { horse -> it.numberList.contains(horse.no.orDefault()) }
            val horseNames = runHorses?.map { horse -> horse.name.orDefault() } ?: emptyList()
            val horseJokeys = runHorses?.map { horse -> horse.jokey.orDefault() } ?: emptyList()

            FobOddBoxModel(
                nameHorseList = horseNames,
                nameJockeyList = horseJokeys,
                horseNumberList = it.numberList,
                ganyan = it.odd.orDefault(),
                isSelected = isSelected,
                liabilityAmount = it.liabilityAmount.orDefault().toInt(),
                superOdd = fobRepository.calculateSuperOdd(
                    it.odd.orDefault(),
                    getSuperOddRun()?.superOddType.orDefault(),
                    getSuperOddRun()?.value.orDefault()
                ),
                liabilityAmountExtra = fobRepository.getLiabilityAmount(
                    state.value.selectedHippodromeId,
                    state.value.selectedBetTypeId,
                    findSelectedRun()?.no.orDefault(),
                    it.numberList
                )
            )
        }
    }

    /**
     * selectedRunNumber is text in state and is parsed with toIntOrDefault. An empty or
     * non-numeric selection therefore matches only a run numbered with that fallback.
     */
    fun findSelectedFobRun(): RunFobDto? {
        val group = fobRepository.getFobRace()
        val run = group?.runs?.firstOrNull {
            it.runNo == state.value.selectedRunNumber.toIntOrDefault()
        }
        return run
    }

    /**
     * Same lookup as findSelectedFobRun, but against the repository's race and matching RunDto.no.
     * Both must resolve the same selectedRunNumber, because the FOB run supplies the odds and this
     * run supplies the horse and header data.
     */
    private fun findSelectedRun(): RunDto? {
        val race = fobRepository.getRace()
        val run = race?.runs?.firstOrNull {
            it.no == state.value.selectedRunNumber.toIntOrDefault()
        }
        return run
    }

    /**
     * Toggles one horse in the jalvedor for the current hippodrome, bet type and run, and ignores
     * horses not in the displayed list. checkJalvedorRun and setLastBetType run before the limit
     * check, so they take effect even when the alert stops the toggle.
     */
    fun onHorseSelected(horseItem: Horse) {
        val horseList = state.value.horseListType.horseList
        val selectedIndex = horseList.indexOfFirst { it.id == horseItem.id }
        if (selectedIndex == -1) return

        fobRepository.checkJalvedorRun(
            state.value.selectedHippodromeId,
            state.value.selectedBetTypeId,
            findSelectedRun()?.no.orDefault()
        )

        fobRepository.setLastBetType(
            horseItem.betTypeId
        )

        // The limit is reached when the count of non-progress jalvedor entries equals
        // combineHorseLimit exactly; the alert is shown and nothing is added or removed.
        val selectedJalvedorCount = fobRepository.getJalvedorFlow().value.values.filter { !it.isProgress }
        if (selectedJalvedorCount.size == AppConfig.fob.combineHorseLimit) {
            state.update { s -> s.copy(isShowAlertMaxHorseItem = true) }
            return
        }
        // Leaves at most one horse selected: the tapped horse flips against its passed-in flag and
        // every other horse is cleared. Tapping horse 5 while it shows unselected selects only
        // horse 5; tapping it again clears them all.
        val updated = state.value.horseListType.horseList.toMutableList()
            .map { horse -> horse.copy(isSelected = horse.id == horseItem.id && !horseItem.isSelected) }
        state.update { s ->
            val current = s.horseListType
            // Only a default list gets the new flags; a dual-betting list is kept unchanged.
            val newHorseList = when (current) {
                is HorseListType.DefaultHorseList -> current.copy(horseList = updated)
                else -> current
            }
            s.copy(horseListType = newHorseList)
        }

        // horseItem holds the state before the tap, so a selected horse is removed by its single
        // number and an unselected one is added.
        if (horseItem.isSelected) {
            fobRepository.removeFromJalvedor(
                state.value.selectedHippodromeId,
                state.value.selectedBetTypeId,
                findSelectedRun()?.no.orDefault(),
                listOf(horseItem.no.orDefault())
            )
        } else {
            // The new entry records the run, the one runner, ganyan as the rate, the row's
            // super-odd value and a GA4 info block. horseOrigin joins mother and father with " -
            // ", for example "A - B".
            fobRepository.addToJalvedor(
                FobJalvedorHorseModel(
                    betTypeId = state.value.selectedBetTypeId,
                    hippodromeId = state.value.selectedHippodromeId,
                    hippodromeName = fobRepository.getFobRace()?.hippodrome?.name.orDefault(),
                    isVirtual = fobRepository.getRace()?.hippodrome?.isVirtual.orDefault(),
                    runId = findSelectedRun()?.id.orDefault(),
                    runNoForJalveDor = findSelectedRun()?.no.orDefault(),
                    time = findSelectedRun()?.time.orDefault(),
                    horseList = mutableListOf(
                        FobJalvedorRunnerModel(
                            horseName = horseItem.name,
                            horseNo = horseItem.no.orDefault(),
                            jokeyName = horseItem.jokey,
                            uniformUrl = horseItem.uniformUrl
                        )
                    ),
                    liabilityAmount = horseItem.liabilityAmount,
                    rate = horseItem.ganyan.orDefault(),
                    liabilityAmountExtra = fobRepository.getLiabilityAmount(
                        state.value.selectedHippodromeId,
                        state.value.selectedBetTypeId,
                        findSelectedRun()?.no.orDefault(),
                        listOf(horseItem.no.orDefault())
                    ),
                    superOddValue = horseItem.superOdd.orDefault(),
                    isSuperOdd = (getSuperOddRun() != null),
                    horseInfoGA4Model = FobHorseOtherInfoGA4Model(
                        age = horseItem.age,
                        lastSix = horseItem.lastSix,
                        agf = horseItem.agf,
                        runTrack = findSelectedRun()?.track.orDefault(),
                        horseOrigin = horseItem.mother + " - " + horseItem.father,
                        weight = horseItem.weight,
                        antrenor = horseItem.antrenor,
                        start = horseItem.start,
                        handicap = horseItem.handicap,
                        lastTwenty = horseItem.lastTwenty,
                        kgs = horseItem.kgs,
                        bestRace = horseItem.bestRace
                    )
                )
            )
        }
        // Recomputed after each toggle so the title follows the repository's updated calculation.
        updateOddsTitle()
    }

    /**
     * The repository's closing-odd flag wins over the numbers and shows a fixed label. Otherwise a
     * super total of exactly 0.0 shows the plain total rounded, and a positive super total shows
     * itself rounded, ignoring the plain total. A negative or NaN super total falls to the last
     * branch, which shows the plain total without roundTo.
     */
    fun updateOddsTitle() {
        val metrics = fobRepository.getCalculation()
        val oddsText = when {
            fobRepository.hasClosingOdd() -> "Kapanış Oranı"
            metrics.superTotalOdd == 0.0 -> metrics.totalOdd.roundTo().formatOdd()
            metrics.superTotalOdd > 0.0 -> metrics.superTotalOdd.roundTo().formatOdd()
            else -> metrics.totalOdd.formatOdd()
        }

        state.update { it.copy(totalOddText = oddsText) }
    }

    /**
     * Does nothing when no run matches selectedRunNumber. Each horse in the run becomes a row
     * whose odds come from the first horseFobDto of the selected bet type that contains its
     * number. A horse with no such dto gets the orDefault odd, and a super odd computed from it.
     */
    fun buildHorseList() {
        val run = findSelectedRun() ?: return

        val horseList: List<Horse> = run.horses?.map { horse ->
            val bet = getAllowedBets().firstOrNull { it.betTypeId == uiState.value.selectedBetTypeId }

            val detail = bet?.horseFobDtoList?.firstOrNull { dto ->
                dto.numberList.contains(horse.no)
            }

            // Selection is read from the repository for this run rather than from the previous
            // rows, so rebuilding the list keeps earlier picks.
            val isSelected = fobRepository.getSelectedHorseNumbers(
                state.value.selectedHippodromeId,
                state.value.selectedBetTypeId,
                run.no.orDefault()
            ).contains(horse.no.orDefault())

            val betTypeIdValue = bet?.betTypeId.orDefault()

            // The liability amount falls back in order: the dto's amount, then the selected bet's
            // standardMaxPrice, then the coupon max price in AppConfig.
            val liabilityAmount = detail?.liabilityAmount
                ?: fobRepository.getSelectedBet()?.standardMaxPrice
                ?: AppConfig.coupon.maxPrice.orDefault()

            // isRunning is always true for these rows, so the isRunning pass in sortHorses leaves
            // the odds or AGF order of this list unchanged.
            Horse(
                isRunning = true,
                isVirtual = state.value.isVirtual,
                isSelected = isSelected,
                isApprentice = horse.apprentice.orDefault(),
                isDebut = horse.isDebut.orDefault(),
                id = horse.id.orDefault(),
                no = horse.no.orDefault(),
                start = horse.start.orDefault(),
                name = horse.name.orDefault(),
                extraWeight = horse.overWeight.orDefault(),
                age = horse.age.orDefault(),
                weight = horse.weight.orDefault(),
                jokey = horse.jokey.orDefault(),
                lastSix = horse.lastSix.orDefault(),
                handicap = horse.handicap.orDefault(),
                lastTwenty = horse.lastTwenty.orDefault(),
                mother = horse.mother.orDefault(),
                father = horse.father.orDefault(),
                uniformUrl = horse.uniformUrl.orDefault(),
                stableMate = horse.stableMate.orDefault(),
                kgs = horse.kgs.orDefault(),
                bestRace = horse.bestRace.orDefault(),
                attachments = horse.attachments ?: emptyList(),
                agf = horse.agf?.map {
                    FobHorseAgfModel(
                        percentage = it.percentage.orDefault(),
                        orderNo = it.orderNo.orDefault()
                    )
                } ?: emptyList(),
                gallopVideo = horse.gallopVideo.orDefault(),
                liabilityAmountExtra = fobRepository.getLiabilityAmount(
                    state.value.selectedHippodromeId,
                    state.value.selectedBetTypeId,
                    findSelectedRun()?.no.orDefault(),
                    detail?.numberList ?: emptyList()
                ),
                ganyan = detail?.odd.orDefault(),
                liabilityAmount = liabilityAmount.toInt(),
                superOdd = fobRepository.calculateSuperOdd(
                    detail?.odd.orDefault(),
                    getSuperOddRun()?.superOddType.orDefault(),
                    getSuperOddRun()?.value.orDefault()
                ),
                isSuperOdd = (getSuperOddRun() != null),
                antrenor = horse.trainer.orDefault(),
                betTypeId = betTypeIdValue
            )
        } ?: emptyList()

        state.update { current ->
            val selectedBetTypeId = state.value.selectedBetTypeId
            // Any bet type other than the two dual types gets the plain list. Dual types also get
            // odd boxes from estimateCommand and keep the previous dual list's expanded horse and
            // view mode. horseNumbers gathers every number across the boxes in first-seen order,
            // so boxes [1,2] and [2,5] give {1, 2, 5}.
            val horseListType = if (selectedBetTypeId != BetType.SIRALI_IKILI_BAHIS.type &&
                selectedBetTypeId != BetType.IKILI_BAHIS.type
            ) {
                HorseListType.DefaultHorseList(horseList)
            } else {
                val oddBoxModels = estimateCommand()
                val horseNumbers = LinkedHashSet<Int>()
                val dualList = state.value.horseListType as? HorseListType.DualBettingHorseList
                    ?: HorseListType.DualBettingHorseList(oddBoxModels = emptyList())
                oddBoxModels.forEach { box ->
                    box.horseNumberList.forEach { horseNumbers.add(it) }
                }
                // A selection that no longer appears in any odd box is cleared
                val selectedNo = if (!horseNumbers.contains(dualList.selectedHorseNoForListView)) -1
                else dualList.selectedHorseNoForListView
                HorseListType.DualBettingHorseList(
                    horseList,
                    dualList.expandedHorseNo,
                    dualList.isGroupViewType,
                    selectedNo,
                    horseNumbers,
                    oddBoxModels
                )
            }
            // Rows are sorted by the saved sortType before they are published, so a rebuild keeps
            // the user's chosen order.
            current.copy(
                isShowLoading = false,
                isRunFobOpen = findSelectedFobRun()?.isRunFobOpen.orDefault(),
                isRunStartingPrice = findSelectedFobRun()?.isStartingPrice.orDefault(),
                isSuperOdd = (getSuperOddRun() != null),
                horseListType = sortHorses(horseListType, state.value.sortType)
            )
        }
    }

    /**
     * GANYAN is always allowed, and each dual type joins only when its AppConfig flag is on. The
     * result keeps the FOB run's own order. For example, with fobDualBet on and fobSerialDualBet
     * off, a run offering GANYAN, IKILI and SIRALI_IKILI gives GANYAN and IKILI. With no selected
     * FOB run it is empty.
     */
    fun getAllowedBets(): List<RunFobBetDto> {
        val allowedTypeIds = mutableSetOf(
            BetType.GANYAN.type,
        )

        if (AppConfig.fob.fobDualBet) {
            allowedTypeIds.add(BetType.IKILI_BAHIS.type)
        }

        if (AppConfig.fob.fobSerialDualBet) {
            allowedTypeIds.add(BetType.SIRALI_IKILI_BAHIS.type)
        }

        // FOB grubundaki Betler
        val fobBetlist = findSelectedFobRun()?.runFobBetDtoList

        return fobBetlist?.filter {
            allowedTypeIds.contains(it.betTypeId)
        } ?: emptyList()
    }

    /**
     * Sorts a mutable copy of the rows and returns a new list of the same kind. BY_GANYAN sorts
     * ascending by odds. BY_AGF sorts descending by the first AGF percentage, so rows without AGF,
     * giving null, go last. The following sortByDescending on isRunning is stable, so running
     * horses move ahead while keeping that order. BY_LANE sorts by start, and any other type by
     * horse number.
     */
    fun sortHorses(horseListType: HorseListType, sortType: SortType): HorseListType {
        val list = when (horseListType) {
            is HorseListType.DefaultHorseList -> horseListType.horseList.toMutableList()
            is HorseListType.DualBettingHorseList -> horseListType.horseList.toMutableList()
        }

        when (sortType) {
            SortType.BY_GANYAN -> {
                list.sortBy { it.ganyan }
                list.sortByDescending { it.isRunning }
            }
            SortType.BY_AGF -> {
                list.sortByDescending { it.agf.firstOrNull()?.percentage }
                list.sortByDescending { it.isRunning }
            }
            SortType.BY_LANE -> {
                list.sortBy { it.start }
            }
            else -> {
                list.sortBy { it.no }
            }
        }

        val copied = list.map { horse -> horse.copy() }.toList()

        return when (horseListType) {
            is HorseListType.DefaultHorseList -> horseListType.copy(horseList = copied)
            is HorseListType.DualBettingHorseList -> horseListType.copy(horseList = copied)
        }
    }

    /**
     * Acts only in dual-betting mode. It flips between grouped and list views and resets the
     * list-view selection to -1.
     */
    fun toggleSelectedFlag() {
        val current = state.value
        val list = current.horseListType as? HorseListType.DualBettingHorseList ?: return
        state.update { current ->
            current.copy(
                horseListType = list.copy(
                    isGroupViewType = !list.isGroupViewType,
                    selectedHorseNoForListView = -1
                )
            )
        }
    }

    /**
     * Keeps the bet type in state if the selected FOB run allows it, otherwise takes the run's
     * first allowed type. With no allowed bets, null goes to the repository and the state id takes
     * the orDefault value. It then publishes one tab per allowed bet with a non-null type id, each
     * name carrying a fixed suffix. Exceptions are only printed.
     */
    fun loadFobBets() {
        try {
            // 1) Bahis tipini seç (state'te yoksa ilk bahis)
            val bet = getAllowedBets().firstOrNull { it.betTypeId == uiState.value.selectedBetTypeId }
                ?: getAllowedBets().firstOrNull()

            fobRepository.setSelectedBet(bet)
            state.update { state ->
                state.copy(selectedBetTypeId = bet?.betTypeId.orDefault())
            }

            val betOrder = getAllowedBets()
                .filter { it.betTypeId != null }
                .map { fobBetModel ->
                    FobRunBet(
                        type = fobBetModel.betTypeName.orDefault(),
                        id = fobBetModel.betTypeId.orDefault(),
                        name = fobBetModel.betTypeName.orDefault() + " - Sabit İhtimalli"
                    )
                }
            state.update { it.copy(runBetList = betOrder) }
        } catch (ex: Exception) {
            val message = "hata var $ex"
            println(message)
        }
    }

    /**
     * runNo is empty text when no run is selected, not a default number. hasSuperOdd is true when
     * the repository holds super-odd settings for this hippodrome and run.
     */
    fun updateRunHeader() {
        // mevcut koşuyu bul
        val run = findSelectedRun()
        val runNo = run?.no?.toString() ?: ""

        val superOddRun = getSuperOddRun()

        state.update { state ->
            state.copy(
                runTime = run?.time.orDefault(),
                runNo = runNo,
                runTrackType = run?.track.orDefault(),
                runTrackLength = run?.length.orDefault(),
                runInfoModel = run?.infoMinifyWithGender.orDefault(),
                hasSuperOdd = superOddRun != null
            )
        }
    }

    /**
     * Dual-betting counterpart of onHorseSelected: it toggles a whole odd box, keyed by its
     * horse-number list, in the jalvedor. It does nothing outside dual mode. The run check, the
     * last-bet-type save and the combineHorseLimit guard all run before any change.
     */
    fun onOddBoxSelected(oddBoxModel: FobOddBoxModel) {
        val current = state.value
        val list = current.horseListType as? HorseListType.DualBettingHorseList ?: return

        fobRepository.checkJalvedorRun(
            state.value.selectedHippodromeId,
            state.value.selectedBetTypeId,
            findSelectedRun()?.no.orDefault()
        )

        // Son seçilen iddia tipi bilgisi kaydediliyor.
        fobRepository.setLastBetType(state.value.selectedBetTypeId)

        val selectedJalvedorCount = fobRepository.getJalvedorFlow().value.values.filter { !it.isProgress }
        if (selectedJalvedorCount.size == AppConfig.fob.combineHorseLimit) {
            state.update { s -> s.copy(isShowAlertMaxHorseItem = true) }
            return
        }

        // List equality compares numbers in order, so only a box with the same sequence matches,
        // and all other boxes are cleared. Tapping unselected [2,5] selects it alone; [5,2] would
        // count as a different box.
        val updated = list.oddBoxModels.toMutableList().map {
            it.copy(
                isSelected = it.horseNumberList == oddBoxModel.horseNumberList && !oddBoxModel.isSelected
            )
        }
        state.update { s ->
            val currentType = s.horseListType
            s.copy(
                horseListType = if (currentType is HorseListType.DualBettingHorseList) {
                    currentType.copy(oddBoxModels = updated)
                } else {
                    currentType
                }
            )
        }

        // oddBoxModel holds the pre-tap state, so a selected box is removed from the jalvedor and
        // an unselected one added.
        if (oddBoxModel.isSelected) {
            fobRepository.removeFromJalvedor(
                state.value.selectedHippodromeId,
                state.value.selectedBetTypeId,
                findSelectedRun()?.no.orDefault(),
                oddBoxModel.horseNumberList
            )
        } else {
            // Each runner is looked up in the selected run by number; a number missing from the
            // run gives a runner built from orDefault values. Unlike the single-horse entry, no
            // GA4 info or isVirtual is set here.
            fobRepository.addToJalvedor(
                FobJalvedorHorseModel(
                    betTypeId = state.value.selectedBetTypeId,
                    hippodromeId = state.value.selectedHippodromeId,
                    hippodromeName = fobRepository.getFobRace()?.hippodrome?.name.orDefault(),
                    runId = findSelectedRun()?.id.orDefault(),
                    runNoForJalveDor = findSelectedRun()?.no.orDefault(),
                    time = findSelectedRun()?.time.orDefault(),
                    horseList = oddBoxModel.horseNumberList.map { no ->
                        val run = findSelectedRun()
                        val horse = run?.horses?.firstOrNull { it.no == no }
                        FobJalvedorRunnerModel(
                            horseName = horse?.name.orDefault(),
                            horseNo = horse?.no.orDefault(),
                            jokeyName = horse?.jokey.orDefault(),
                            uniformUrl = horse?.uniformUrl.orDefault()
                        )
                    }.toMutableList(),
                    liabilityAmount = oddBoxModel.liabilityAmount,
                    rate = oddBoxModel.ganyan.orDefault(),
                    liabilityAmountExtra = fobRepository.getLiabilityAmount(
                        state.value.selectedHippodromeId,
                        state.value.selectedBetTypeId,
                        findSelectedRun()?.no.orDefault(),
                        oddBoxModel.horseNumberList
                    ),
                    superOddValue = oddBoxModel.superOdd.orDefault(),
                    isSuperOdd = (getSuperOddRun() != null)
                )
            )
        }
        updateOddsTitle()
    }

    /**
     * Makes tabs only from FOB runs whose isRunFobOpen is true. A tab is marked opened when the
     * jalvedor already holds an entry for that hippodrome and run number. With no open runs the
     * screen is reset: no selected run, no tabs, an empty list of the kind matching the bet type,
     * and horse-number sort.
     */
    fun loadFobRuns() {
        val fobRun = fobRepository.getFobRace()

        val listTab = fobRun?.runs
            ?.filter { it.isRunFobOpen.orDefault() }
            ?.map { run ->
                val runNoIsExist = fobRepository.findJalvedorItem(
                    state.value.selectedHippodromeId,
                    run.runNo.orDefault()
                ) != null

                FobRunNoTabModel(
                    runNo = run.runNo.orDefault().toString(),
                    isRunOpened = runNoIsExist
                )
            } ?: emptyList()

        if (listTab.isEmpty()) {
            state.update { s ->
                val selectedBetId = state.value.selectedBetTypeId
                s.copy(
                    isShowLoading = false,
                    isRunFobOpen = false,
                    isSuperOdd = false,
                    isShowBottomSheet = false,
                    selectedRunNumber = "",
                    runNumberList = emptyList(),
                    horseListType = if (selectedBetId != BetType.SIRALI_IKILI_BAHIS.type &&
                        selectedBetId != BetType.IKILI_BAHIS.type)
                        HorseListType.DefaultHorseList()
                    else
                        HorseListType.DualBettingHorseList(oddBoxModels = emptyList()),
                    sortType = SortType.BY_HORSE_NUMBER
                )
            }
            return
        }

        // Seçili koşu listede açık mı?
        val exists = listTab.any { it.runNo == state.value.selectedRunNumber }

        // Hedef koşuyu belirle
        val targetRunNo = if (!exists) listTab.first().runNo else state.value.selectedRunNumber

        // With needNavigate false this only stores the bet and the super-odd flag; onRunSelected
        // below rebuilds the list and title. The flag is computed for the run selected before this
        // call, and updateRunHeader then sets it again for the new run.
        selectBetAndRefresh(state.value.selectedBetTypeId, false)

        // run tablarini göster
        state.update { s -> s.copy(runNumberList = listTab) }

        // hedef koşuyu seç
        val selectedTab = listTab.firstOrNull { it.runNo == targetRunNo }
        // targetRunNo always comes from listTab, so this tab is found whenever tabs exist. For
        // example, open tabs 2, 4 and 5 with "3" selected pick run 2, while "4" stays selected.
        if (selectedTab != null) {
            onRunSelected(selectedTab)
        }
    }

    /**
     * Super-odd settings for the selected hippodrome and run. Null means the run has none, and
     * callers turn that into isSuperOdd false.
     */
    private fun getSuperOddRun(): SuperOddRunDto? {
        return fobRepository.getSuperOddRun(
            state.value.selectedHippodromeId,
            findSelectedRun()?.no.orDefault()
        )
    }

    /**
     * The repository gets the matching allowed bet, or the first allowed one when betTypeId is not
     * allowed, while state stores betTypeId as passed. When the run has no allowed bets, neither
     * changes. With needNavigate true the horse list and odds title are rebuilt.
     */
    fun selectBetAndRefresh(betTypeId: Int, needNavigate: Boolean = true) {
        // FOB listedeki sekme adları (Ganyan/İkili/Sıralı İkili) için
        // seçilen tip varsa onu kullan, yoksa izinli listenin ilkini.
        val fobRun = getAllowedBets().firstOrNull { it.betTypeId == betTypeId }
            ?: getAllowedBets().firstOrNull()

        if (fobRun != null) {
            fobRepository.setSelectedBet(fobRun)

            state.update { s -> s.copy(selectedBetTypeId = betTypeId) }

            val run = getSuperOddRun()
            state.update { state -> state.copy(hasSuperOdd = run != null) }
        }
        if (needNavigate) {
            buildHorseList()
            updateOddsTitle()
        }
    }

    /**
     * Takes a snapshot of the selected run for the info panel. The date is formatted as
     * dd.MM.yyyy, and prizes and bonuses keep only their values, in the run's order. With no
     * selected run, every run field takes its orDefault value while the race fields still fill in.
     */
    fun buildRunInfo() {
        val rundetail = fobRepository.getRace()
        val run = findSelectedRun()

        val runInfo = RunInfo(
            id = run?.id.orDefault(),
            no = findSelectedRun()?.no.orDefault(),
            hippodromeName = rundetail?.hippodrome?.name.orDefault(),
            date = rundetail?.date?.toDateString("dd.MM.yyyy").orDefault(),
            time = findSelectedRun()?.time.orDefault(),
            length = findSelectedRun()?.length.orDefault(),
            track = findSelectedRun()?.track.orDefault(),
            information = findSelectedRun()?.information.orDefault(),
            informationMinify = findSelectedRun()?.infoMinifyWithGender.orDefault(),
            currency = findSelectedRun()?.currency.orDefault(),
            prizes = findSelectedRun()?.prizes?.map {
                it.value.orDefault()
            } ?: emptyList(),
            bonuses = findSelectedRun()?.bonuses?.map {
                it.value.orDefault()
            } ?: emptyList(),
            weather = rundetail?.weather
        )

        state.update { s -> s.copy(runInfo = runInfo) }
    }

    /**
     * Acts only in dual-betting mode. count is stored as selectedHorseNoForListView, which
     * buildHorseList resets to -1 when no odd box holds that number.
     */
    fun setSelectedCount(count: Int) {
        val current = state.value
        val list = current.horseListType as? HorseListType.DualBettingHorseList ?: return
        state.update { it.copy(horseListType = list.copy(selectedHorseNoForListView = count)) }
    }

    /**
     * Tapping the expanded number collapses it to -1, and any other number expands that one
     * instead. With 3 expanded, tapping 3 gives -1 and tapping 5 gives 5.
     */
    fun toggleSelectedLane(lane: Int) {
        val current = state.value
        val list = current.horseListType as? HorseListType.DualBettingHorseList ?: return
        val newLane = if (list.expandedHorseNo == lane) -1 else lane
        state.update {
            it.copy(
                horseListType = list.copy(
                    expandedHorseNo = newLane
                )
            )
        }
    }

    /**
     * Loads one hippodrome's race and then its run tabs, storing the hippodrome id as
     * selectedRaceId too. With clearList false the current run and rows stay, so loadFobRuns keeps
     * that run if it is still open. The abroad and virtual flags are set before loadFobRuns, so
     * buildHorseList sees the new isVirtual.
     */
    fun loadRace(hippodromeId: Int, clearList: Boolean = true) {
        // On failure the loading flag is cleared.
        viewModelScope.launch(ErrorHandlers.exceptionHandler { _ ->
            state.update { s -> s.copy(isShowLoading = false) }
        }) {
            state.update { s -> s.copy(isShowLoading = true) }
            if (clearList) {
                state.update { s ->
                    s.copy(
                        selectedRunNumber = "",
                        horseListType = HorseListType.DefaultHorseList()
                    )
                }
            }
            state.update { s -> s.copy(selectedHippodromeId = hippodromeId, selectedRaceId = hippodromeId) }
            // Awaited, so getRace below reads only after the fetch has returned.
            async { fobRepository.fetchRace(hippodromeId) }.await()

            state.update { s ->
                val isAbroad = fobRepository.getRace()?.hippodrome?.isAbroad()
                val isVirtual = fobRepository.getRace()?.hippodrome?.isVirtual
                s.copy(
                    isAbroad = isAbroad.orDefault(),
                    isVirtual = isVirtual.orDefault()
                )
            }
            loadFobRuns()
        }
    }

    /**
     * Re-sorts the rows already shown without rebuilding them. The type is saved so later
     * buildHorseList rebuilds apply it.
     */
    fun onSortTypeSelected(sortType: SortType) {
        val horseListType = sortHorses(state.value.horseListType, sortType)
        state.update {
            it.copy(
                horseListType = horseListType,
                sortType = sortType
            )
        }
    }

    /** Shows or hides the horses' advanced information (the screen's toggle). */
    fun setLoadingFlag(isEnableAdvanced: Boolean) {
        state.update { it.copy(isEnableAdvanced = isEnableAdvanced) }
    }

    /**
     * Clears the flag set when a tap hits combineHorseLimit.
     */
    fun dismissMaxHorseAlert() {
        state.update { it.copy(isShowAlertMaxHorseItem = false) }
    }

    fun setBottomSheetVisible(isVisible: Boolean) {
        state.update { it.copy(isShowBottomSheet = isVisible) }
    }

    /**
     * Walks PreferenceType in declaration order and returns the first type whose stored flag is
     * false or missing. Returns null once markTypeSeen has been called for every type.
     */
    fun findFirstUnsetType(): PreferenceType? {
        return PreferenceType.entries.firstOrNull { !preferencesHelper.getBoolean(it.preferenceKey, false) }
    }

    /**
     * Stores true under the type's key, so findFirstUnsetType moves on to the next type.
     */
    fun markTypeSeen(type: PreferenceType) {
        preferencesHelper.putBoolean(type.preferenceKey, true)
    }
}
