/*
 * Drives a race-day horse list screen: choosing a date loads that day's races, the first race's
 * details are fetched, its first run is selected, and that run's horses are mapped to UI models
 * and sorted. All UI-facing data lives in one MutableStateFlow of PridaLorUiState. The raw DTOs of
 * the current race and run are kept in private fields, so later calls such as bundle builders and
 * run switching can read them. Two private FlowCollector classes take repository results and start
 * the next load in the chain, and empty results or errors fall back to reset functions that clear
 * lists and loading flags. Date stepping is limited to a window from 30 days back to 2 days ahead
 * of the app's current time, truncated to the hour.
 */
package app.pridalor

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.network.DataState
import app.race.state.PridaLorUiState
import app.race.state.RunModel
import repository.TjkRepository
import betting.SortType
import app.support2.ErrorHandlers
import app.util2.DateUtils
import app.util2.booleanOrDefault
import app.util2.doubleOrDefault
import app.util2.firstOrNullSafe
import app.util2.floatOrDefault
import app.util2.formatTimestamp
import app.util2.intOrDefault
import app.util2.longOrDefault
import app.util2.orDefault
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.isHippodromeAvailable
import com.belvavik.android.models.fob.FobHorseAgfModel
import com.belvavik.android.models.fob.Horse
import com.belvavik.android.models.tjk.HorseWithGallop
import com.belvavik.android.models.tjk.Race
import com.belvavik.android.models.tjk.RunInfo
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Gson is used here only to turn the current horse list into a JSON string for navigation
 * arguments.
 */
class HorseListViewModel(
    private val repository: TjkRepository,
    private val gson: Gson,
) : BaseViewModel() {

    /**
     * Every change goes through update with copy, so observers of stateFlow always see a whole new
     * PridaLorUiState.
     */
    private val state = MutableStateFlow(PridaLorUiState())
    val stateFlow = state.asStateFlow()

    /**
     * Set by RaceDetailCollector and read by the bundle builders, updateRunInfo and loadRunHorses;
     * while it is null those readers fall back to default values.
     */
    private var race: RaceByIdDto? = null

    /**
     * Set by updateRunInfo to the run whose number matches; it stays null when no run has that
     * number.
     */
    private var selectedRun: RunDto? = null
    private var races: List<RaceDto> = emptyList()
    /**
     * Kept so loadRaces can cancel a load that is still running before it starts a new one, which
     * stops an older date's results from landing after a newer date's.
     */
    private var racesJob: Job? = null

    /**
     * Builds navigation arguments from the stored race and run. Numeric ids are sent as strings,
     * except horseId, which stays a Long; if the horse is not in the current list, the uniform URL
     * falls back to its default.
     */
    fun createHorseArgs(horseId: Long) : Bundle {
        val race = race
        val run = selectedRun
        val currentHorse: Horse? = stateFlow.value.horseList
            .find { it.id == horseId }
        val uniformUrl = currentHorse?.uniformUrl
        // Passing false means every horse in the list is serialised, with or without a gallop
        // video.
        val horseList = toGallopJson(false)
        return bundleOf(
            "horseId" to horseId,
            "raceId" to (race?.id.intOrDefault()).toString(),
            "runId" to (run?.id.intOrDefault()).toString(),
            "runNo" to (run?.no.intOrDefault()).toString(),
            "hippodromeKey" to (race?.hippodrome?.key.orDefault()),
            "raceDate" to (race?.date.longOrDefault()).toString(),
            "horseList" to horseList,
            "horseUniformUrl" to uniformUrl.orDefault()
        )
    }

    /**
     * The type argument goes into the bundle as given, so a null type is stored as a null value.
     */
    fun createRaceArgs(type: String? = null) : Bundle {
        val race = race
        val run = selectedRun
        return bundleOf(
            "raceId" to (race?.id.intOrDefault()).toString(),
            "runId" to (run?.id.intOrDefault()).toString(),
            "hippodromeName" to (race?.hippodrome?.name.orDefault()),
            "type" to type,
        )
    }

    /**
     * With isVideoHorse true, only horses with a non-empty gallopVideo are kept. Any exception
     * during mapping or serialisation returns an empty string instead of being thrown.
     */
    fun toGallopJson(isVideoHorse: Boolean = false) : String {
        return try {
            val horses = if (isVideoHorse) {
                stateFlow.value.horseList.filter { it.gallopVideo.isNotEmpty() }
            } else {
                stateFlow.value.horseList
            }
            val mapped = horses.map { horse ->
                HorseWithGallop(
                    id = horse.id.longOrDefault(),
                    no = horse.no.intOrDefault(),
                    name = horse.name.orDefault(),
                    gallopVideo = horse.gallopVideo.orDefault()
                )
            }
            // The anonymous TypeToken subclass keeps the generic element type, which erasure would
            // otherwise lose for Gson.
            val listType = object : TypeToken<ArrayList<HorseWithGallop>>() {}.type
            gson.toJson(mapped, listType)
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * Example: if the current time is 14:37 on the 10th, truncation gives 14:00 and the result is
     * 14:00 on the 12th.
     */
    fun maxDate(): Date {
        val currentDate = DateUtils.truncateToHour(BelvavikApp.currentDate)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.add(Calendar.DAY_OF_MONTH, 2)
        return Date(calendar.time.time)
    }

    /**
     * Same hour truncation as maxDate, but 30 days back; 14:37 on the 31st gives 14:00 on the 1st.
     */
    fun minDate(): Date {
        val currentDate = DateUtils.truncateToHour(BelvavikApp.currentDate)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        return Date(calendar.time.time)
    }

    fun loadRaces() {
        racesJob?.cancel()
        // If the load fails, the handler runs resetState, which clears races, runs and horses and
        // turns off loading.
        racesJob = viewModelScope.launch(ErrorHandlers.create { resetState() }) {
            state.update {
                it.copy(isShowLoading = true)
            }
            // Reads selectedDate when the coroutine runs, so the date that selectDate has just
            // stored is the one requested.
            repository.getRacesByDate(stateFlow.value.selectedDate.time).collect(
                RacesCollector(this, this@HorseListViewModel, ::resetState)
            )
        }
    }

    /**
     * The race id is stored and loading is shown before any data arrives. On failure only
     * resetHorses runs, so the race list stays in place.
     */
    fun loadRunDetails(raceId: Int) {
        viewModelScope.launch(ErrorHandlers.create { resetHorses() }) {
            state.update {
                it.copy(isShowLoading = true, selectedRaceId = raceId)
            }
            repository.getRaceById(raceId).collect(
                RaceDetailCollector(this, this@HorseListViewModel, ::resetHorses)
            )
        }
    }

    /**
     * For a non-empty list, it stores the DTOs, maps each one to a Race showing the hippodrome
     * city and an HH:mm start time, loads details for the first race, and then publishes the list.
     * Null or empty data calls onEmpty, which loadRaces binds to resetState.
     */
    private class RacesCollector(
        private val scope: CoroutineScope,
        private val viewModel: HorseListViewModel,
        private val onEmpty: () -> Unit
    ) : FlowCollector<DataState<List<RaceDto>>> {
        override suspend fun emit(value: DataState<List<RaceDto>>) {
            // takeIf keeps the list only when it has at least one element, so an empty list takes
            // the same path as null data.
            val raceList = value.data?.takeIf { it.isNotEmpty().booleanOrDefault() }
            if (raceList != null) {
                viewModel.races = raceList
                val races = raceList.map { raceDto ->
                    Race(
                        id = raceDto.id.intOrDefault(),
                        name = raceDto.hippodrome?.city.orDefault(),
                        dateTime = raceDto.startTime.longOrDefault().formatTimestamp("HH:mm")
                    )
                }
                // The detail load is launched in its own coroutine, so the race list below is
                // published without waiting for it.
                races.firstOrNullSafe()?.let { race ->
                    viewModel.loadRunDetails(race.id)
                }
                viewModel.state.update { it.copy(raceList = races) }
            } else {
                onEmpty()
            }
        }
    }

    /**
     * Stores the race DTO, maps its runs to RunModel items, derives the two feature flags from the
     * hippodrome, selects the first run and publishes the run list. Null data calls onEmpty, bound
     * to resetHorses.
     */
    private class RaceDetailCollector(
        private val scope: CoroutineScope,
        private val viewModel: HorseListViewModel,
        private val onEmpty: () -> Unit
    ) : FlowCollector<DataState<RaceByIdDto>> {
        override suspend fun emit(value: DataState<RaceByIdDto>) {
            val raceDetail = value.data
            if (raceDetail != null) {
                // This must be set before selectRun below, because updateRunInfo and loadRunHorses
                // look up the run in this field.
                viewModel.race = raceDetail
                val runs = raceDetail.runs?.map { runDto ->
                    viewModel.toRunItem(runDto)
                } ?: emptyList()
                val hippodrome = raceDetail.hippodrome
                val isStatisticsEnabled = hippodrome?.isHippodromeAvailable().booleanOrDefault()
                // TahminPRO is enabled only when the hippodrome is not marked foreign.
                val isTahminProEnabled = !raceDetail.hippodrome?.isForeign.booleanOrDefault()
                runs.firstOrNullSafe()?.let { run ->
                    viewModel.selectRun(run.no)
                }
                viewModel.state.update {
                    it.copy(
                        isEnableStatistics = isStatisticsEnabled,
                        isEnableTahminPRO = isTahminProEnabled,
                        runList = runs
                    )
                }
            } else {
                onEmpty()
            }
        }
    }

    private fun formatDate(date: Date): String = DateUtils.formatDate(date, pattern = "dd.MM.yyyy")

    /**
     * Today, tomorrow and yesterday get fixed Turkish labels; any other date shows its weekday
     * name.
     */
    private fun dayLabel(date: Date): String {
        return when {
            DateUtils.isToday(date) -> "Bugün"
            DateUtils.isTomorrow(date) -> "Yarın"
            DateUtils.isYesterday(date) -> "Dün"
            else -> DateUtils.formatDate(date, pattern = "EEEE")
        }
    }

    /**
     * Lists with fewer than two horses skip sorting. The returned list holds a copy of each horse
     * rather than the input instances.
     */
    private fun sortHorses(horses: List<Horse>, type: SortType): List<Horse> {
        val list = horses.toMutableList()
        // The second sort is stable, so running horses come first and keep the first sort's order
        when (type) {
            SortType.BY_GANYAN -> {
                if (list.size > 1) list.sortWith(ByGanyanComparator())
                if (list.size > 1) list.sortWith(ByRunningDescGanyanComparator())
            }

            SortType.BY_AGF -> {
                if (list.size > 1) list.sortWith(ByAgfComparator())
                if (list.size > 1) list.sortWith(ByRunningDescAgfComparator())
            }

            SortType.BY_LANE -> if (list.size > 1) list.sortWith(ByStartComparator())
            else -> if (list.size > 1) list.sortWith(ByNoComparator())
        }
        return list.map { it.copy() }
    }

    private class ByGanyanComparator : Comparator<Horse> {
        /**
         * compareValues puts null before any value, so horses with no ganyan come first in
         * ascending order.
         */
        override fun compare(o1: Horse, o2: Horse): Int = compareValues(o1.ganyan, o2.ganyan)
    }

    private class ByRunningDescGanyanComparator : Comparator<Horse> {
        /**
         * The arguments are swapped, so running horses (true) sort ahead of non-running ones.
         */
        override fun compare(o1: Horse, o2: Horse): Int =
            compareValues(o2.isRunning, o1.isRunning)
    }

    private class ByAgfComparator : Comparator<Horse> {
        /**
         * Descending by the first AGF entry's percentage; a horse with no entry has a null
         * percentage and ends up last, since null sorts lowest and the order is reversed.
         */
        override fun compare(o1: Horse, o2: Horse): Int =
            compareValues(o2.agf.firstOrNullSafe()?.percentage, o1.agf.firstOrNullSafe()?.percentage)
    }

    private class ByRunningDescAgfComparator : Comparator<Horse> {
        override fun compare(o1: Horse, o2: Horse): Int =
            compareValues(o2.isRunning, o1.isRunning)
    }

    private class ByStartComparator : Comparator<Horse> {
        override fun compare(o1: Horse, o2: Horse): Int =
            compareValues(o1.start, o2.start)
    }

    private class ByNoComparator : Comparator<Horse> {
        override fun compare(o1: Horse, o2: Horse): Int =
            compareValues(o1.no, o2.no)
    }

    /**
     * The comparison reads stateFlow.value instead of the lambda argument, so it expects
     * selectedDate to have been written by an earlier update.
     */
    private fun updateIsBeforeMax() {
        state.update {
            // nextState stays true only while the selected time, truncated to the hour, is
            // strictly before maxDate. Stepping onto the bound disables the next-day action.
            it.copy(
                nextState = DateUtils.truncateToHour(stateFlow.value.selectedDate) < maxDate()
            )
        }
    }

    /**
     * previousState stays true only while the selected hour is strictly after minDate; landing
     * exactly on the lower bound disables the previous-day action.
     */
    private fun updateIsAfterMin() {
        state.update {
            it.copy(
                previousState = DateUtils.truncateToHour(stateFlow.value.selectedDate) > minDate()
            )
        }
    }

    /**
     * Updates the flag and every current horse together; loadRunHorses reads the same flag, so
     * horses loaded later match it.
     */
    fun setGallopOnly(value: Boolean) {
        state.update {
            val horses = state.value.horseList.map { horse -> horse.copy(isVisibleAdvanced = value) }
            it.copy(isEnableAdvanced = value, horseList = horses)
        }
    }

    /**
     * The order matters: updateRunInfo sets selectedRun before the horses load, and selectedRunNo
     * is published last.
     */
    fun selectRun(runNo: Int) {
        updateRunInfo(runNo)
        loadRunHorses(runNo)
        state.update {
            it.copy(selectedRunNo = runNo)
        }
    }

    /**
     * The chosen type is stored, so horses loaded later for another run are sorted the same way.
     */
    fun sortHorsesBy(type: SortType) {
        val sortedList = sortHorses(state.value.horseList, type)
        state.update {
            it.copy(horseList = sortedList, tjkSortType = type)
        }
    }

    /**
     * nextDay and previousDay do not clamp to the date bounds themselves. They rely on nextState
     * and previousState to keep the user from stepping past them.
     */
    fun nextDay() {
        // Adding one day keeps the time of day. The step uses the device's default calendar and
        // time zone.
        val calendar = Calendar.getInstance()
        calendar.time = stateFlow.value.selectedDate
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        selectDate(calendar.time)
    }

    /**
     * Mirror of nextDay with a one-day step back.
     */
    fun previousDay() {
        val calendar = Calendar.getInstance()
        calendar.time = stateFlow.value.selectedDate
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        selectDate(calendar.time)
    }

    /**
     * Finds the run by number in the stored race and maps each horse DTO with defaults for missing
     * fields. An unknown run number or missing race gives an empty list, but the update below
     * still clears loading.
     */
    private fun loadRunHorses(runNo: Int) {
        val horses = race?.runs?.find { it.no == runNo }?.horses?.map { dto ->
            Horse(
                isSelected = false,
                isForProgram = true,
                isVisibleAdvanced = state.value.isEnableAdvanced,
                isApprentice = dto.apprentice.booleanOrDefault(),
                isRunning = dto.isRunning.booleanOrDefault(),
                id = dto.id.longOrDefault(),
                no = dto.no.intOrDefault(),
                start = dto.start.intOrDefault(),
                name = dto.name.orDefault(),
                extraWeight = dto.overWeight.floatOrDefault(),
                age = dto.age.orDefault(),
                weight = dto.weight.orDefault(),
                jokey = dto.jokey.orDefault(),
                lastSix = dto.lastSix.orDefault(),
                handicap = dto.handicap.orDefault(),
                lastTwenty = dto.lastTwenty.orDefault(),
                mother = dto.mother.orDefault(),
                father = dto.father.orDefault(),
                uniformUrl = dto.uniformUrl.orDefault(),
                stableMate = dto.stableMate.intOrDefault(),
                kgs = dto.kgs.orDefault(),
                bestRace = dto.bestRace.orDefault(),
                attachments = dto.attachments.orEmpty(),
                agf = dto.agf?.map { agfModel ->
                    FobHorseAgfModel(
                        percentage = agfModel.percentage.doubleOrDefault(),
                        orderNo = agfModel.orderNo.orDefault(),
                    )
                } ?: emptyList(),
                gallopVideo = dto.gallopVideo.orDefault(),
                pick = dto.pick.doubleOrDefault()
            )
        } ?: emptyList()

        // This update turns off loading for the whole chain, so the screen leaves its loading
        // state only once horses are published.
        state.update {
            it.copy(
                isShowLoading = false,
                isShowPlaceHolder = false,
                gameType = race?.runs?.find { item -> item.no == runNo }?.gameType.orEmpty(),
                horseList = sortHorses(horses, state.value.tjkSortType),
            )
        }
    }

    /**
     * The labels are written first, because updateIsAfterMin, updateIsBeforeMax and loadRaces all
     * read selectedDate from stateFlow.
     */
    fun selectDate(date: Date) {
        state.update {
            it.copy(
                selectedDate = date,
                selectedDay = dayLabel(date),
                dateText = formatDate(date)
            )
        }
        updateIsAfterMin()
        updateIsBeforeMax()
        loadRaces()
    }

    /**
     * Builds the header info from the stored race and the matching run, with defaults when either
     * is missing; prizes and bonuses keep only their numeric values.
     */
    private fun updateRunInfo(runNo: Int) {
        val run = race?.runs?.find { it.no == runNo }
        selectedRun = run
        state.update {
            it.copy(
                runInfoModel = RunInfo(
                    no = run?.no.intOrDefault(),
                    hippodromeName = race?.hippodrome?.name.orDefault(),
                    date = race?.date?.formatTimestamp("dd.MM.yyyy")
                        .orDefault(),
                    time = run?.time.orDefault(),
                    length = run?.length.intOrDefault(),
                    track = run?.track.orDefault(),
                    information = run?.information.orDefault(),
                    informationMinify = run?.infoMinifyWithGender.orDefault(),
                    currency = run?.currency.orDefault(),
                    prizes = run?.prizes?.map { it.value.doubleOrDefault() } ?: emptyList(),
                    bonuses = run?.bonuses?.map { it.value.doubleOrDefault() } ?: emptyList(),
                    weather = race?.weather,
                )
            )
        }
    }

    /**
     * Keeps only the id, number and time that the run selector needs.
     */
    private fun toRunItem(dto: RunDto): RunModel {
        return RunModel(
            id = dto.id.intOrDefault(),
            no = dto.no.intOrDefault(),
            time = dto.time.orDefault()
        )
    }

    /**
     * Clears race, run and horse data and their selections, but keeps the selected date, date
     * labels and sort type, so the user can move to another day.
     */
    private fun resetState() {
        state.update {
            it.copy(
                isShowLoading = false,
                isShowPlaceHolder = false,
                selectedRaceId = 0,
                raceList = emptyList(),
                selectedRunNo = 0,
                runList = emptyList(),
                horseList = emptyList()
            )
        }
    }

    /**
     * Only the run list is cleared; horses already shown from an earlier run stay in the list.
     */
    private fun resetHorses() {
        state.update {
            it.copy(isShowLoading = false, isShowPlaceHolder = false, runList = emptyList())
        }
    }
}
