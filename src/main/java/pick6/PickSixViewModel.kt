/*
 * Drives a race-day betting screen. loadRaceDay fetches the races, keeps those starting today and
 * selects one. selectRace then loads picks, prize data, race details and stablemates for that
 * race, and selectBetType turns the chosen pick into run and horse models. Choosing a run or a
 * horse recomputes an estimated return range from the selected horses' AGF values and the prize
 * data. The fetched DTOs sit in private fields that later calls read, and every result reaches the
 * UI through one state flow.
 */
package pick6

import app.solribex.SolriBexHomeUiState
import app.solribex.model.SolriBexHorseModel
import app.solribex.model.SolriBexRunModel
import app.support.MoneyFormat
import app.support2.BetCalculator
import app.util2.addTlSuffix
import app.util2.formatTimestamp
import app.util2.isToday
import app.util2.launchWithErrorCallback
import app.util2.parseIntOrDefault
import com.belvavik.android.data.dto.tjk.PickDto
import com.belvavik.android.data.dto.tjk.PickHorseDto
import com.belvavik.android.data.dto.tjk.PicksDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.SolriBexPrizeDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import com.belvavik.android.models.tjk.Race
import com.belvavik.android.models.tjk.RunInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import betting.CalnoNixType as SixPickType
import repository.TjkRepository
import app.viewmodel.BaseViewModel

class PickSixViewModel(private val tjkRepository: TjkRepository) : BaseViewModel() {

    private val _state = MutableStateFlow(SolriBexHomeUiState())
    val uiState: StateFlow<SolriBexHomeUiState> = _state.asStateFlow()

    private var races: List<RaceDto> = emptyList()
    private var picks: PicksDto? = null
    private var solriBexPrize: SolriBexPrizeDto? = null
    private var selectedPick: PickDto? = null
    private var raceById: RaceByIdDto? = null
    private var stablemates: List<StablematesDto> = emptyList()
    /**
     * Raised by each selectRace call. A load whose captured id no longer matches this counter
     * discards its results, and its error handler does nothing.
     */
    private var raceRequestId = 0

    fun selectRace(raceId: Int) {
        _state.update { it.copy(selectedRaceId = raceId) }
        // Example: selecting race 5 and then race 7 captures ids 1 and 2. When race 5's loads
        // finish, 1 != 2, so they cannot overwrite race 7's data.
        val requestId = ++raceRequestId

        launchWithErrorCallback(onError = { if (requestId == raceRequestId) markNoRaces() }) {

            // These four loads run one after another; a failure in any of them goes to onError.
            // The results are kept only if no other race was selected in the meantime.
            val loadedPicks = loadPicks(raceId)
            val loadedPrize = loadSolriBexPrize(raceId)
            val loadedRace = loadRaceById(raceId)
            val loadedStablemates = loadStablemates(raceId)
            if (requestId != raceRequestId) return@launchWithErrorCallback
            picks = loadedPicks
            solriBexPrize = loadedPrize
            raceById = loadedRace
            stablemates = loadedStablemates

            // Without prize data there is nothing to compute a return from, so the runs are
            // cleared and the empty state is shown.
            if (picks == null || solriBexPrize == null) {
                markNoRaces()
                return@launchWithErrorCallback
            }

            _state.update {
                // SEVEN reads the second pick, so the UI is told whether that option has data.
                it.copy(isMultiplePickSixType = picks?.second != null)
            }

            // SIX is the default and builds its runs from the first pick.
            selectBetType(SixPickType.SIX)
        }
    }

    private suspend fun loadRaceById(raceId: Int): RaceByIdDto? {
        return tjkRepository.fetchRaceById(raceId)
            .first()
            .data
    }

    /**
     * A missing payload becomes PicksDto(null, null) rather than null. selectBetType then finds no
     * pick and shows the empty state.
     */
    private suspend fun loadPicks(raceId: Int): PicksDto {
        return tjkRepository.fetchPicks(raceId)
            .first()
            .data?.picks ?: PicksDto(null, null)
    }

    private suspend fun loadSolriBexPrize(raceId: Int): SolriBexPrizeDto? {
        return tjkRepository.fetchSolriBexPrize(raceId)
            .first()
            .data
    }

    /**
     * Uses firstOrNull, so an empty flow yields an empty list. The other loaders use first(),
     * which throws on an empty flow and sends control to onError.
     */
    private suspend fun loadStablemates(raceId: Int): List<StablematesDto> {
        return tjkRepository.fetchStablemates(raceId)
            .firstOrNull()
            ?.data ?: emptyList()
    }

    fun selectBetType(betType: SixPickType) {
        // FIVE and SIX both read the first pick; only SEVEN reads the second.
        selectedPick = when (betType) {
            SixPickType.FIVE -> picks?.first
            SixPickType.SIX -> picks?.first
            SixPickType.SEVEN -> picks?.second
        }

        if (selectedPick == null) {
            _state.update { it.copy(isLoading = false, isShowEmptyState = true, runList = emptyList()) }
            return
        }

        // The index becomes the run model's index, which selectRun receives as the tab index and
        // selectHorse receives as runIndex.
        val runs = selectedPick?.runs?.mapIndexed { index, pickRun ->
            val horses = pickRun.horses.orEmpty()

            // A horse starts selected when the race details' first probability entry, for the run
            // with the same number, lists it with result 1.
            val horseModels = horses.map { horse ->
                val selectedHorseNo = raceById?.runs
                    ?.firstOrNull { it.no == pickRun.no }
                    ?.probabilities
                    ?.firstOrNull()
                    ?.probableHorses
                    ?.firstOrNull { it.horseNumber == horse.no }
                    ?.result == 1
                // A horse also counts as a winner when a stablemate record for this run id has the
                // same stablemate value and a result that parses to 1.
                val selectedStablematesNo = stablemates.any {
                    it.runId == pickRun.id &&
                            it.stablemate == horse.stablemate &&
                            it.result?.result.parseIntOrDefault() == 1
                }

                // Horses with a null stablemate are grouped under 0 for the AGF total. Example:
                // two horses with stablemate 2 at 10.0 and 5.5 both get totalAgfPercent 15.5.
                SolriBexHorseModel(
                    horseNo = horse.no ?: 0,
                    horseName = horse.name.orEmpty(),
                    agfPercent = horse.agfPercentage ?: 0.0,
                    totalAgfPercent = sumAgfForStablemate(horses, horse.stablemate ?: 0),
                    agfNo = horse.agfOrder.parseIntOrDefault(0),
                    uniformUrl = horse.uniformUrl.orEmpty(),
                    isSelected = selectedHorseNo,
                    isRunning = horse.isRunning == true,
                    stablemateNo = horse.stablemate ?: 0,
                    isWinner = selectedHorseNo || selectedStablematesNo
                )
            }
            SolriBexRunModel(
                index,
                pickRun.no ?: 0,
                pickRun.time.orEmpty(),
                horseList = horseModels
            )
        }.orEmpty()

        _state.update {
            it.copy(
                runList = runs,
                calnoNixType = betType,
                isShowEmptyState = false,
            )
        }

        val firstRun = runs.firstOrNull()
        // Opens the first tab, which recalculates the prize and fills the run info. With no runs,
        // run number 0 is passed.
        selectRun(0, firstRun?.no ?: 0)
    }

    private fun sumAgfForStablemate(
        horses: List<PickHorseDto>,
        stablemate: Int
    ): Double {
        return horses
            .filter { it.stablemate == stablemate }
            .sumOf { it.agfPercentage ?: 0.0 }
    }

    fun selectRun(tabIndex: Int, runNo: Int) {
        _state.update { it.copy(isLoading = false, selectedRunNo = runNo, selectedRunTabIndex = tabIndex) }
        // Runs after the state update so the calculation sees the new run list and bet type.
        recalculatePrize()
        updateRunInfo(runNo)
    }

    fun updateRunInfo(runNo: Int) {
        // Reads the full race list stored by loadRaceDay. If the id is not found, hippodrome and
        // date are empty and weather is null.
        val race = races.firstOrNull { it.id == _state.value.selectedRaceId }
        val run = selectedPick?.runs?.firstOrNull { it.no == runNo }

        // If no run has this number, the numeric fields are 0 and the text fields are empty.
        val info = RunInfo(
            id = run?.id ?: 0,
            no = run?.no ?: 0,
            hippodromeName = race?.hippodrome?.name.orEmpty(),
            date = race?.date?.formatTimestamp("dd.MM.yyyy").orEmpty(),
            time = run?.time.orEmpty(),
            length = run?.length ?: 0,
            track = run?.track.orEmpty(),
            information = run?.information.orEmpty(),
            informationMinify = run?.information.orEmpty(),
            currency = run?.currency.orEmpty(),
            prizes = run?.prizes ?: emptyList(),
            bonuses = run?.bonuses ?: emptyList(),
            weather = race?.weather,
        )

        _state.update { it.copy(runInfoModel = info) }
    }

    fun selectHorse(runIndex: Int, horseNo: Int) {
        // Each run holds at most one selection: within the given run only the matching horse stays
        // selected, and other runs are left as they were.
        _state.update { state ->
            state.copy(runList = state.runList.mapIndexed { index, run ->
                if (index == runIndex) run.copy(horseList = run.horseList.map { h ->
                    h.copy(
                        isSelected = h.horseNo == horseNo
                    )
                }) else run
            })
        }
        recalculatePrize()
    }

    private fun recalculatePrize() {

        // One entry per run, null where nothing is selected.
        val selectedList = _state.value.runList.map { run ->
            run.horseList.firstOrNull { it.isSelected }
        }

        // Stablemate total AGF is used when present, otherwise the horse's own AGF
        val selectedPercentages = selectedList.map { selectedHorse ->
            if (selectedHorse?.totalAgfPercent != 0.0) {
                // A null horse makes the condition above true, so it falls through to 0.0.
                selectedHorse?.totalAgfPercent ?: 0.0
            } else {
                selectedHorse?.agfPercent ?: 0.0
            }
        }

        // Missing prize fields are passed as 0.0 along with one percentage per run.
        val totalPrize = BetCalculator.computeReturn(
            selectedPercentages,
            solriBexPrize?.pot ?: 0.0,
            solriBexPrize?.boost ?: 0.0,
            solriBexPrize?.poolUnit ?: 0.0
        )

        val distributions = solriBexPrize?.payoutDistributions.orEmpty()
        // The payout entry whose bet type matches the current type supplies tevzi as the
        // carry-over threshold, or 0 when there is no match.
        val prize = distributions.firstOrNull { it?.betType == _state.value.calnoNixType.type }
        val carryOver = prize?.tevzi ?: 0
        // Always read from the first pick's first run, whatever bet type is chosen.
        val carryOverEnabled = (picks?.first?.runs?.firstOrNull()?.isOpen ?: false)

        // Example: a total of 1,000,000 with neither carry-over case true gives a 100,000 margin,
        // so min is 900,000 and max is 1,100,000. Both are truncated by toInt, then formatted with
        // the TL suffix.
        val loseMessage = when {
            totalPrize == 0.0 -> ""

            (totalPrize * 1.1) > 25_000_000 && carryOverEnabled -> "Devredebilir"

            (totalPrize * 1.1) > carryOver && carryOver != 0 && !carryOverEnabled -> "Devredebilir"

            else -> {
                val margin = 10 * totalPrize / 100
                val min = totalPrize - margin
                val max = totalPrize + margin

                "${
                    MoneyFormat.formatInt(
                        min.toInt()
                    ).addTlSuffix()
                } - ${MoneyFormat.formatInt(max.toInt()).addTlSuffix()}"
            }
        }

        // -1 marks a run with no selected horse.
        val selectedNumbers = selectedList.map { it?.horseNo ?: -1 }

        _state.update { it.copy(selectedHorseList = selectedNumbers, calculatedAmount = loseMessage) }
    }

    /**
     * Clears only the runs and keeps the race list, unlike markLoadFailed.
     */
    private fun markNoRaces() {
        _state.update { it.copy(isLoading = false, isShowEmptyState = true, runList = emptyList()) }
    }

    /**
     * Also drops the race list and resets the selected race to 0.
     */
    private fun markLoadFailed() {
        _state.update {
            it.copy(
                isLoading = false,
                isShowEmptyState = true,
                raceList = emptyList(),
                selectedRaceId = 0
            )
        }
    }

    fun loadRaceDay() {
        // Cleared later by selectRun, by selectBetType's empty path, or by either failure marker.
        _state.update { it.copy(isLoading = true) }
        launchWithErrorCallback(onError = { markLoadFailed() }) {
            val selectedDay = tjkRepository.fetchRaces()
                .first()
                .data

            if (selectedDay.isNullOrEmpty()) {
                markLoadFailed()
                return@launchWithErrorCallback
            }

            // Every fetched race is kept, not just today's, and updateRunInfo looks races up by id
            // here.
            races = selectedDay

            val todaysRaces = races.filter { it.startTime.isToday() }

            val raceList = todaysRaces.map {
                val runTimes = it.raceRunTimes
                // The shown time is the first playable run time, else the first listed one, else
                // empty.
                val firstPlayableTime = runTimes
                    ?.firstOrNull { runTime -> runTime.isPlayable == true }
                    ?.time

                val fallbackTime = runTimes
                    ?.firstOrNull()
                    ?.time

                val runTime = firstPlayableTime ?: fallbackTime

                Race(
                    it.id ?: 0,
                    it.hippodrome?.city.orEmpty(),
                    runTime.orEmpty()
                )
            }

            if (raceList.isEmpty()) {
                markLoadFailed()
                return@launchWithErrorCallback
            }

            _state.update { it.copy(raceList = raceList) }

            // A reload keeps the current race if it is still listed. Otherwise it falls back to
            // the first race, which exists because an empty list returned above.
            val isSameRaceCode = raceList.any { it.id == _state.value.selectedRaceId }

            if (isSameRaceCode) {
                selectRace(_state.value.selectedRaceId)
            } else {
                selectRace(raceList.firstOrNull()?.id ?: 0)
            }
        }
    }
}
