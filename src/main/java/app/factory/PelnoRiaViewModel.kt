/*
 * Drives a race-day screen: a chosen date loads that day's meetings, then the runs of one meeting,
 * then the details and horse list of one run, all published through one UiState flow. Control
 * passes from selectDate (reached from nextDay, previousDay or selectService) to loadRaces, then
 * loadRuns, then selectRun. loadRaces and loadRuns each cancel their own previous job before
 * starting. The last loaded meeting DTO is kept in a field so that selectRun can rebuild a run's
 * details without fetching again. The serviceType value "record" switches which repository calls
 * are used and how horses are numbered and sorted.
 */
package app.factory

import androidx.lifecycle.viewModelScope
import app.race.model.HorseUiModel
import app.race.model.InfoBottomSheetUiModel
import app.race.model.RunModel
import app.race.model.UiState
import app.support2.ErrorHandlers
import app.util2.format
import app.util2.orDefaultBoolean
import app.util2.orDefaultDouble
import app.util2.orDefaultInt
import app.util2.orDefaultLong
import app.util2.orDefaultString
import app.util2.truncateToHour
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.BasicRaceDto
import com.belvavik.android.data.dto.tjk.BasicRunDto
import com.belvavik.android.models.tjk.Race
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel.BaseViewModel
import repository.TjkRepository
import java.util.Calendar
import java.util.Date

class PelnoRiaViewModel(
    private val tjkRepository: TjkRepository
) : BaseViewModel() {

    /**
     * Only the read-only uiState is exposed; nearly every write goes through update with copy, so
     * each write changes only the fields it names.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var races: List<BasicRaceDto> = emptyList()
    /**
     * Holds the meeting returned by the last runs response; applyRunDetails and buildHorses find
     * runs in it, so they find nothing until loadRuns has stored one.
     */
    private var race: BasicRaceDto? = null
    private var run: BasicRunDto? = null
    /**
     * Keeping the jobs lets a new load cancel the one still running, so a late response for an old
     * date or meeting cannot overwrite newer state.
     */
    private var racesJob: Job? = null
    private var runsJob: Job? = null

    /**
     * selectedRunId is matched against meeting ids from Race, not run numbers; selectedHorseId is
     * passed on to loadRuns, which treats it as a run number.
     */
    fun loadRaces(selectedRunId: Int?, selectedHorseId: Int?) {
        // Used both by the launch error handler and when the response has no data; it clears the
        // loading flag, every list and both selections.
        val onError: () -> Unit = {
            _uiState.update {
                it.copy(
                    isShowLoading = false,
                    selectedRaceId = 0,
                    raceList = emptyList(),
                    previousState = 0,
                    runList = emptyList(),
                    horseList = emptyList()
                )
            }
        }

        racesJob?.cancel()
        racesJob = viewModelScope.launch(
            ErrorHandlers.create { onError() }
        ) {
            // The loading flag is cleared again only by buildHorses or by one of the onError
            // lambdas.
            _uiState.update { it.copy(isShowLoading = true) }
            // Read after selectDate has stored the new date, as epoch milliseconds.
            val selectedDate = _uiState.value.selectedDate.time

            val flow = if (_uiState.value.serviceType != "record")
                tjkRepository.loadRaces(selectedDate)
            else
                tjkRepository.loadRecordRaces(selectedDate)

            // With collectLatest, a new emission cancels the handling of the previous one, and
            // each emission runs the whole chain down to the horse list again.
            flow.collectLatest { raceResponse ->
                    val raceBody = raceResponse.data
                    if (!raceBody.isNullOrEmpty()) {
                        races = raceBody

                        val raceList = raceBody.map { it ->
                            Race(it.id.toInt().orDefaultInt(), it.hippodrome?.city.orDefaultString())
                        }
                        _uiState.update { it.copy(raceList = raceList) }

                        // raceList is not empty here because raceBody was checked just above.
                        var selectedRace = raceList.first()

                        selectedRunId?.let {
                            // If no meeting id matches, first throws NoSuchElementException, which
                            // reaches the handler passed to launch and resets the state through
                            // onError.
                            selectedRace = raceList.first { race -> race.id == selectedRunId }
                        }
                        // loadRuns starts its own job in viewModelScope, so cancelling racesJob
                        // does not stop a runs load that is already running.
                        loadRuns(selectedRace.id.toLong(), selectedHorseId)
                    } else {
                        onError()
                    }
            }
        }
    }

    fun loadRuns(raceId: Long, selectedHorseId: Int? = null) {
        val onError: () -> Unit = {
            _uiState.update { it.copy(isShowLoading = false, runList = emptyList()) }
        }

        runsJob?.cancel()
        runsJob = viewModelScope.launch(
            ErrorHandlers.create { onError() }
        ) {
            // selectedRaceId is stored before the fetch, so the meeting shows as selected while
            // its runs are loading.
            _uiState.update { it.copy(isShowLoading = true, selectedRaceId = raceId.toInt()) }
            val flow = if (_uiState.value.serviceType != "record")
                tjkRepository.loadRuns(raceId = raceId)
            else
                tjkRepository.loadRecordRuns(raceId = raceId)

            flow.collectLatest { runResponse ->
                    val raceBody = runResponse.data
                    // Only null data counts as a failure; a meeting without runs gives an empty
                    // runList, and then first throws and goes to the handler.
                    if (raceBody != null) {
                        race = raceBody
                        val runList = raceBody.run?.map(::mapRun) ?: emptyList()
                        _uiState.update { it.copy(runList = runList) }

                        // Defaults to the first run's number unless the caller asked for a
                        // specific run.
                        var selectedRunId = runList.first().raceNumber

                        selectedHorseId?.let {
                            // The value is a run number (the other-races sheet passes runNo); a miss
                            // throws NoSuchElementException, which falls to the error handler.
                            selectedRunId = runList.first { run -> run.raceNumber == selectedHorseId }.raceNumber
                        }

                        // Runs synchronously with the race just stored in the field, so details
                        // and horses always match this response.
                        selectRun(selectedRunId)
                    } else {
                        onError()
                    }
            }
        }
    }

    /**
     * Upper bound: the app's current date passed through truncateToHour, moved seven calendar days
     * forward, and returned as a new Date.
     */
    fun maxSelectableDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = BelvavikApp.currentDate.truncateToHour()
        calendar.add(Calendar.DATE, 7)
        return Date(calendar.time.time)
    }

    /**
     * Lower bound: the same base moved thirty calendar days back.
     */
    fun minSelectableDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = BelvavikApp.currentDate.truncateToHour()
        calendar.add(Calendar.DATE, -30)
        return Date(calendar.time.time)
    }

    /**
     * The value passed in is matched against run numbers (no) when details and horses are built,
     * and loadRuns passes a RunModel run number; previousState records the same value.
     */
    fun selectRun(runNumber: Int) {
        // Details come first, then horses; previousState is written last with the same run number.
        applyRunDetails(runNumber)
        val isRecordMode = _uiState.value.serviceType == "record"
        buildHorses(runNumber, isRecordMode)
        _uiState.update { it.copy(previousState = runNumber) }
    }

    /**
     * Calendar.add rolls over month and year ends; the new date is not checked against the bounds
     * here, only the navigation flags are recomputed.
     */
    fun nextDay() {
        val calendar = Calendar.getInstance()
        calendar.time = _uiState.value.selectedDate
        calendar.add(Calendar.DATE, 1)
        selectDate(calendar.time)
    }

    fun previousDay() {
        val calendar = Calendar.getInstance()
        calendar.time = _uiState.value.selectedDate
        calendar.add(Calendar.DATE, -1)
        selectDate(calendar.time)
    }

    /**
     * Stores the date and its text, then works out both navigation flags from the stored date,
     * then reloads the meetings for it.
     */
    fun selectDate(date: Date, selectedRunId: Int? = null, selectedHorseId: Int? = null) {
        _uiState.update {
            it.copy(
                selectedDate = date,
                dateText = formatDate(date)
            )
        }
        // Both flag updates read selectedDate from state, so they must follow the update above.
        updateCanGoBack()
        updateCanGoForward()
        loadRaces(selectedRunId, selectedHorseId)
    }

    fun selectService(serviceType: String, title: String) {
        // Plain assignment, not update, so the service type and title are set before the date is
        // read.
        _uiState.value = _uiState.value.copy(serviceType = serviceType, title = title)
        val date = _uiState.value.selectedDate.time
        // Offsets are six days for records and two days otherwise, in milliseconds
        val nextDate = if (serviceType == "record") {
            Date(date + 518400000L)
        } else {
            Date(date + 172800000L)
        }
        selectDate(nextDate)
    }

    private fun formatDate(date: Date): String {
        // Two-digit day and month and four-digit year, separated by dots.
        return date.format("dd.MM.yyyy")
    }

    private fun applyRunDetails(runNumber: Int) {
        // When no run has this number, run becomes null and every field below takes its default.
        run = race?.run?.firstOrNull { it -> it.no == runNumber }
        val mapped = InfoBottomSheetUiModel(
            raceNumber = run?.no.orDefaultInt(),
            hippodromeName = race?.hippodrome?.name.orDefaultString(),
            length = run?.length.orDefaultInt(),
            track = run?.track.orDefaultString(),
            information = run?.information.orDefaultString(),
            informationMinify = run?.group.orDefaultString(),
            currency = run?.currency.orDefaultString(),
            prizes = run?.prizes?.map { it.orDefaultDouble() } ?: emptyList(),
            bonuses = run?.bonuses?.map { it.orDefaultDouble() } ?: emptyList()
        )
        _uiState.update { it.copy(runInfoModel = mapped) }
    }

    fun buildHorses(runNumber: Int, isRecordMode: Boolean) {
        val horses = race?.run?.firstOrNull { it -> it.no == runNumber }?.horses
        // With no matching run or no horse list, the list is emptied and loading ends so the
        // spinner does not stay up.
        if (horses == null) {
            _uiState.update { it.copy(isShowLoading = false, horseList = emptyList()) }
            return
        }

        // index is the horse's position in the DTO list; it is kept as horseIndex to break ties
        // when sorting.
        val horseItems = horses.mapIndexed { index, dto ->
            HorseUiModel(
                isRunning = dto.isRunning.orDefaultBoolean(),
                horseId = dto.horseDetailId.orDefaultLong(),
                raceNumber = if (isRecordMode) index + 1 else dto.no.orDefaultInt(),
                horseName = dto.name.orDefaultString(),
                weight = dto.weight.orDefaultString(),
                handicap = dto.handicap.orDefaultString(),
                lastSix = dto.lastSix.orDefaultString(),
                trainerName = if (isRecordMode) dto.trainerName.orDefaultString() else dto.jockeyName ?: "-",
                uniformUrl = dto.uniformUrl.orDefaultString(),
                stableMate = dto.stableMate.orDefaultInt(),
                attachments = dto.attachments.orDefaultString(),
                otherRaces = dto.detail ?: emptyList(),
                isReserve = dto.reserve.orDefaultBoolean(),
                horseIndex = index
            )
        }

        // Record mode sorts by uniformUrl, then by original position, and renumbers from one.
        // Example: uniforms "b", "a", "a" at indexes 0, 1 and 2 become the order 1, 2, 0, numbered
        // 1, 2 and 3. sortedBy in the other branch is stable.
        val sortedItems = if (isRecordMode) {
            horseItems.sortedWith(compareBy<HorseUiModel> { it.uniformUrl }.thenBy { it.horseIndex })
                .mapIndexed { index, item -> item.copy(raceNumber = index + 1) }
        } else {
            horseItems.sortedBy { it.trainerName }
        }

        _uiState.update { it.copy(isShowLoading = false, horseList = sortedItems) }
    }

    /**
     * Missing id, number or title fall back to the orDefault values.
     */
    private fun mapRun(runDto: BasicRunDto): RunModel {
        return RunModel(
            id = runDto.id.orDefaultInt(),
            raceNumber = runDto.no.orDefaultInt(),
            specialDayTitle = runDto.specialDayTitle.orDefaultString()
        )
    }

    private fun updateCanGoBack() {
        // The result goes into nextState and is true only when the selected date is strictly after
        // the lower bound.
        _uiState.update { it.copy(nextState = _uiState.value.selectedDate.truncateToHour() > minSelectableDate()) }
    }

    private fun updateCanGoForward() {
        // True only when the selected date is strictly before the upper bound, so the day at the
        // bound cannot be passed by nextDay.
        _uiState.update { it.copy(canGoForward = _uiState.value.selectedDate.truncateToHour() < maxSelectableDate()) }
    }
}
