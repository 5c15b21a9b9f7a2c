/*
 * Backs the probables betting screen by loading a race, its run bets, its probabilities, the open
 * races and two banners from repositories, and publishing each flow emission as DataState
 * LiveData. The race, the selected run bet, the runs with their horse selections and the bet count
 * live in tjkManager, and this class reads and writes them there. legIndex picks both the
 * probabilities entry and the race run, so most getters depend on it. raceId must be set before
 * the race-specific loads, and loadProbabilities does nothing while raceId is 0. Horse picks
 * arrive as a pair of number lists, are written onto copied runs and handed back to tjkManager.
 */
package app.tjk.probable

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alleto.Analytics
import app.alleto.JalvedorManager
import app.alleto.PlayMode
import app.network.DataState
import app.support2.PreferencesHelper
import app.util2.ErrorMapper
import app.util2.doubleOrZero
import app.util2.ListExtensions.firstOrNull
import app.util2.formatTimestamp
import app.util2.intOrZero
import app.util2.orDefault
import app.util2.orFalse
import app.viewmodel.BaseViewModel
import app.util2.ListExtensions.secondOrNull
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.tjk.ProbabilitiesDto
import com.belvavik.android.data.dto.tjk.ProbableHorsesDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RaceDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.TjkCouponButtonAdapterModel
import com.belvavik.android.models.tjk.JalvedorBundle
import com.belvavik.android.models.tjk.JalvedorCalculation
import com.belvavik.android.models.tjk.JalvedorGamePlayType
import com.belvavik.android.presentation.ui.tjkgame.book.bottomsheet.RunInfoBottomSheet
import kotlinx.coroutines.launch
import betting.BannerType
import betting.BetType
import betting.ProbableBetType
import repository.ContentRepository
import repository.TjkRepository

class ProbableViewModel(
    private val tjkRepository: TjkRepository,
    private val tjkManager: JalvedorManager,
    private val contentRepository: ContentRepository,
    val preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    /**
     * Each private mutable holder is exposed read-only and is replaced on every flow emission, or
     * with DataState.error when collecting throws.
     */
    private val mutableRaceDetail = MutableLiveData<DataState<RaceByIdDto>>()
    val raceDetail: LiveData<DataState<RaceByIdDto>> = mutableRaceDetail
    private val mutableProbabilities = MutableLiveData<DataState<List<ProbabilitiesDto>?>>()
    val probabilities: LiveData<DataState<List<ProbabilitiesDto>?>> = mutableProbabilities
    private val mutableRunBets = MutableLiveData<DataState<List<RunBetDto>?>>()
    val runBets: LiveData<DataState<List<RunBetDto>?>> = mutableRunBets
    private val mutableActiveRaces = MutableLiveData<DataState<List<RaceDto>?>>()
    val activeRaces: LiveData<DataState<List<RaceDto>?>> = mutableActiveRaces

    /**
     * Filled only by loadProbabilities, so until then isProbableOpen and the has*Bets checks are
     * false and the probable horse lists are empty.
     */
    private var probabilityList = emptyList<ProbabilitiesDto>()

    /**
     * The JvmName renames stop the generated getter and setter from clashing on the JVM with the
     * explicit setLegIndex function further down; raceId, couponName and stake do the same.
     */
    @get:JvmName("legIndexValue") @set:JvmName("legIndexValue") var legIndex = 0
    /**
     * 0 means no race, and loadProbabilities returns early on it.
     */
    @get:JvmName("raceIdValue") @set:JvmName("raceIdValue") var raceId = 0
    @get:JvmName("couponNameValue") @set:JvmName("couponNameValue") var couponName = ""
    var runBetList = emptyList<RunBetDto>()
    var activeRaceList = emptyList<RaceDto>()

    //sonuc oynama
    var selectedResult: Int = 0
    /**
     * Sent as cost in buildJalvedorBundle.
     */
    @get:JvmName("stakeValue") @set:JvmName("stakeValue") var stake = 0.0
    /**
     * Sent as ticketCostMin in buildJalvedorBundle; nothing in this class assigns it.
     */
    var totalOdds = 0.0

    /**
     * False when there is no entry for legIndex, or when the status is null or any value other
     * than "AÇIK".
     */
    fun isProbableOpen(): Boolean =
        probabilityList.getOrNull(legIndex)?.let { it.probableStatus.orDefault() == "AÇIK" } ?: false
    /**
     * Returns early only when the probable is closed and no run bet is selected. Horses are copied
     * first, so isSelected is set on the copies rather than on tjkManager's own horse objects. For
     * example, with legIndex 2 in double mode, the pair ([1,4],[2]) marks horses 1 and 4 in run 2
     * and horse 2 in run 3.
     */
    fun applySelectedHorses(selectedHorseOfPair: Pair<List<Int>, List<Int>>) {
        if (!isProbableOpen() && tjkManager.getRunBet() == null) return
        // Double mode needs both double probabilities on this leg and a selected bet of type
        // CIFTE.
        val multi = hasDoubleBets() && getSelectedBet()?.betTypeId == BetType.CIFTE_BAHIS.type
        val newRuns = mutableListOf<RunDto>()
        tjkManager.getRace()?.runs?.getOrNull(legIndex)?.let { firstRaceRun ->
            val firstRun = firstRaceRun.horses?.map { it.copy() }
            firstRun?.forEach { it.isSelected = it.no in selectedHorseOfPair.first }
            newRuns += firstRaceRun.copy(horses = firstRun)

            // Outside double mode both lists go onto two separate copies of the same run.
            // applyRuns runs only when both runs exist, so a double starting on the last leg
            // applies nothing.
            val secondRunIndex = if (multi) legIndex + 1 else legIndex
            tjkManager.getRace()?.runs?.getOrNull(secondRunIndex)?.let { secondRaceRun ->
                val secondRun = secondRaceRun.horses?.map { it.copy() }
                secondRun?.forEach { it.isSelected = it.no in selectedHorseOfPair.second }
                newRuns += secondRaceRun.copy(horses = secondRun)

                tjkManager.applyRuns(newRuns)
            }
        }
    }

    private val mutableHeadBanner = MutableLiveData<DataState<List<BannerDto>?>>()
    val headBanner: LiveData<DataState<List<BannerDto>?>> = mutableHeadBanner

    private val mutablePopupBanner = MutableLiveData<DataState<List<BannerDto>?>>()
    val popupBanner: LiveData<DataState<List<BannerDto>?>> = mutablePopupBanner

    /**
     * Failures are only logged, so the banner LiveData keeps its previous value; loadPopupBanner
     * behaves the same way.
     */
    fun loadHeadBanner() {
        viewModelScope.launch {
            try {
                contentRepository.getBanner(BannerType.MUHTEMELLER_HEAD.type)
                    .collect { mutableHeadBanner.value = it }
            } catch (e: Exception) {
                Log.e("BannerResult", e.toString())
            }
        }
    }

    fun loadPopupBanner() {
        viewModelScope.launch {
            try {
                contentRepository.getBanner(BannerType.MUHTEMELLER_POPUP.type)
                    .collect { mutablePopupBanner.value = it }
            } catch (e: Exception) {
                Log.e("BannerResult", e.toString())
            }
        }
    }

    /**
     * Null counts become 0, so with no run bet this compares 0 > 0 and returns false.
     */
    fun hasExtraColumns(): Boolean =
        (tjkManager.getRunBet()?.columnCount).intOrZero() >
                (tjkManager.getRunBet()?.raceCount).intOrZero()

    /**
     * any yields null when there is no entry for the current leg, and orFalse turns that into
     * false; the two checks below work the same way.
     */
    fun hasDoubleBets(): Boolean =
        getCurrentProbabilities()?.probabilities?.any {
            it.betType == ProbableBetType.DOUBLE.type
        }.orFalse()

    fun hasDualBets(): Boolean =
        getCurrentProbabilities()?.probabilities?.any {
            it.betType == ProbableBetType.DUAL.type
        }.orFalse()

    fun hasSequentialDuoBets(): Boolean =
        getCurrentProbabilities()?.probabilities?.any {
            it.betType == ProbableBetType.SEQUENTIAL_DUO.type
        }.orFalse()

    /**
     * The selected bet type maps to a probable type, and any other bet type, including no bet,
     * falls back to DUAL; the rows come back sorted by ascending odd.
     */
    fun getProbableHorses(): List<ProbableHorsesDto> {
        val typeOf =
            when (tjkManager.getRunBet()?.betTypeId) {
                BetType.SIRALI_IKILI_BAHIS.type -> ProbableBetType.SEQUENTIAL_DUO.type
                BetType.CIFTE_BAHIS.type -> ProbableBetType.DOUBLE.type
                else -> ProbableBetType.DUAL.type
            }
        return getCurrentProbabilities()?.probabilities?.find {
            it.betType == typeOf
        }?.probableHorses?.sortedBy { it.odd } ?: emptyList()
    }

    /**
     * Makes one button per tjkManager run, numbered from 1; only the first two show picks, e.g.
     * second = [5,2] shows "2,5", and later runs show " - ".
     */
    fun buildCouponButtons(selectedHorses: Pair<List<Int>, List<Int>>) =
        tjkManager.getRuns().mapIndexed { idx, _ ->
            TjkCouponButtonAdapterModel(
                runNo = idx + 1,
                selectedHorses = when (idx) {
                    0 -> selectedHorses.first.sorted().joinToString(",")
                    1 -> selectedHorses.second.sorted().joinToString(",")
                    else -> " - "
                }
            )
        }

    /**
     * Missing race, run or bet fields fall back to orDefault, orFalse or intOrZero defaults; run
     * is always empty and isSelectedCombine always false.
     */
    fun buildJalvedorBundle() =
        JalvedorBundle(
            hippodromeName = (tjkManager.getRace()?.hippodrome?.city).orDefault(),
            run = "",
            time = getCurrentRun()?.time.orDefault(),
            bet = tjkManager.getRunBet()?.betTypeName.orDefault(),
            isComma = tjkManager.getRunBet()?.isComma.orFalse(),
            betCount = couponName,
            cost = stake,
            gameType = tjkManager.getRunBet()?.gameType.orDefault(),
            gameTypeId = tjkManager.getRunBet()?.betTypeId.intOrZero(),
            runNo = getCurrentRun()?.no.intOrZero(),
            raceId = raceId,
            ticketCostMin = totalOdds,
            gamePlayType = JalvedorGamePlayType.Muhtemeller,
            previusPageName = Analytics.CustomNameKind.PROBABILITIES.customName,
            runTimes = tjkManager.getRunTimes(),
            isSelectedCombine = false
        )

    /**
     * Finds the first ganyan row with both ag and isRunning true; when none matches, the result is
     * (-1, 0.0).
     */
    fun findSelectedHorse(): Pair<Int, Double> {
        val idx = getGanyanHorses().indexOfFirst { it.ag.orFalse() && it.isRunning.orFalse() }
        val selectedHorse = getGanyanHorses().getOrNull(idx)
        return if (selectedHorse != null)
            Pair(idx, selectedHorse.odd.doubleOrZero())
        else Pair(idx, 0.0)
    }

    /**
     * Returns the row of the first probable pair whose resultOne or resultTwo equals
     * selectedResult. A miss (-1) is mapped to 0, so it looks the same as a match on the first
     * row.
     */
    fun countMismatchedResults(): Int {
        return getProbableHorses().indexOfFirst {
            selectedResult == it.resultOne || selectedResult == it.resultTwo
        }.let { if (it >= 0) it else 0 }
    }

    /**
     * sortedBy is stable, so the second sort by !isRunning (false before true) keeps resultOne
     * order inside each group. For example, results 3(not running),1,2 become 1,2,3.
     */
    fun getGanyanHorses(): List<ProbableHorsesDto> {
        val typeOf = ProbableBetType.GANYAN.type
        return getCurrentProbabilities()?.probabilities?.find {
            it.betType == typeOf
        }?.probableHorses?.sortedBy { it.resultOne }
            // horses that are not running go last
            ?.sortedBy { !it.isRunning.orFalse() }
            ?: emptyList()
    }

    /**
     * Builds the cross product of selected horse numbers in the first two tjkManager runs as
     * "first - second" strings, e.g. {1,3}×{2} gives "1 - 2" and "3 - 2". The set is empty if
     * either run has no selection.
     */
    fun getHorsePairs(): Set<String> {
        val selectedHorses1 =
            tjkManager.getRuns().firstOrNull()?.horses?.filter { it.isSelected }.orEmpty()
        val selectedHorses2 =
            tjkManager.getRuns().secondOrNull()?.horses?.filter { it.isSelected }.orEmpty()
        return mutableSetOf<String>().apply {
            selectedHorses1.forEach { horse1 ->
                selectedHorses2.forEach { horse2 ->
                    add("${horse1.no} - ${horse2.no}")
                }
            }
            selectedHorses2.forEach { horse2 ->
                selectedHorses1.forEach { horse1 ->
                    add("${horse1.no} - ${horse2.no}")
                }
            }
        }
    }

    fun getBetCount(): Int = tjkManager.getBetCount()
    fun getSelectedBet() = tjkManager.getRunBet()
    fun getCurrentProbabilities(): ProbabilitiesDto? = probabilityList.getOrNull(legIndex)
    fun getCurrentRun(): RunDto? = tjkManager.getRace()?.runs?.getOrNull(legIndex)
    /**
     * Goes through applySelectedHorses, so it has no effect when the probable is closed and no run
     * bet is selected.
     */
    fun clearSelectedHorses() = applySelectedHorses(Pair(emptyList(), emptyList()))
    fun selectBet(bet: RunBetDto?) = tjkManager.setRunBet(bet)
    fun resetPlayType() = tjkManager.setMode(PlayMode.DEFAULT)
    /**
     * Drops the selected run bet and the bet count but keeps the race and runs in tjkManager.
     */
    fun resetJalvedor() {
        tjkManager.setRunBet(null)
        tjkManager.resetBetCount()
    }

    /**
     * Keeps an existing selection; otherwise it prefers dual, then sequential duo, then double. If
     * runBetList has no bet of that type, it selects null.
     */
    fun autoSelectBet() {
        if (getSelectedBet() != null) return
        when {
            hasDualBets() -> BetType.IKILI_BAHIS
            hasSequentialDuoBets() -> BetType.SIRALI_IKILI_BAHIS
            hasDoubleBets() -> BetType.CIFTE_BAHIS
            else -> return
        }.let { betType -> selectBet(runBetList.find { it.betTypeId == betType.type }) }
    }

    fun getRunInfo(): RunInfoBottomSheet.WeatherBottomSheetInitModel =
        RunInfoBottomSheet.WeatherBottomSheetInitModel(
            getCurrentRun(),
            tjkManager.getRace()?.weather,
            tjkManager.getRace()?.hippodrome?.name.orDefault(),
            tjkManager.getRace()?.date?.formatTimestamp("dd.MM.yyyy").orDefault()
        )

    fun calculateJalvedor(): JalvedorCalculation =
        tjkManager.calculateJalvedor(isReactive = false, insuranceCycle = 1)

    fun resetIfRaceChanged() {
        // The jalvedor is cleared when the held race differs from raceId or no race is held, so
        // selections never carry over to another race.
        tjkManager.getRace()?.let { race ->
            if (race.id != raceId) {
                tjkManager.clear()
                tjkManager.setRunBet(null)
            }
        } ?: kotlin.run {
            tjkManager.clear()
            tjkManager.setRunBet(null)
        }
        // Run bets are fetched whether or not the race changed. runBetList is updated before the
        // LiveData, so observers calling autoSelectBet see the new list; on error it keeps the old
        // list.
        viewModelScope.launch {
            try {
                tjkRepository.getRunBetsByRaceId(raceId).collect {
                    runBetList = it.data.orEmpty()
                    mutableRunBets.value = it
                }
            } catch (e: Exception) {
                mutableRunBets.value =
                    DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    /**
     * Each emission's data goes to tjkManager.setRace before it is published, so observers of
     * raceDetail read the updated race through getCurrentRun and getRunInfo.
     */
    fun loadRaceDetail() {
        viewModelScope.launch {
            try {
                tjkRepository.getRaceById(raceId).collect {
                    tjkManager.setRace(it.data)
                    mutableRaceDetail.value = it
                }
            } catch (e: Exception) {
                mutableRaceDetail.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun loadProbabilities() {
        if (raceId == 0) return
        viewModelScope.launch {
            try {
                tjkRepository.fetchTicket(raceId).collect {
                    probabilityList = it.data.orEmpty()
                    // Clamps a stale leg to 0, e.g. legIndex 3 with two entries becomes 0; an
                    // empty list also yields 0.
                    if (legIndex >= probabilityList.size.intOrZero()) {
                        legIndex = 0
                    }
                    mutableProbabilities.value = it
                }
            } catch (e: Exception) {
                mutableProbabilities.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    fun loadActiveRaces() {
        viewModelScope.launch {
            try {
                tjkRepository.racesFlow().collect {
                    // Only races with isOpen true are kept in activeRaceList, while the LiveData
                    // still receives the unfiltered state.
                    activeRaceList = it.data.orEmpty().filter { race -> race.isOpen.orFalse() }
                    mutableActiveRaces.value = it
                }
            } catch (e: Exception) {
                mutableActiveRaces.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }


    // ---- The probables screen (ProbabilitiesActivity) under the names it calls ----

    fun setLegIndex(index: Int) {
        // There is no range check, so a leg past the data makes getCurrentRun and
        // getCurrentProbabilities return null until loadProbabilities clamps it.
        legIndex = index
    }

    fun setRaceId(id: Int) {
        // Nothing is reloaded here; the race-specific loads must be called afterwards.
        raceId = id
    }

    fun setCouponName(name: String) {
        couponName = name
    }

    fun setStake(value: Double) {
        stake = value
    }

    /** The horse number the user picked on the ganyan list. */
    fun setSelectedHorseNumber(horseNumber: Int) {
        // Read by countMismatchedResults through selectedHorsePosition.
        selectedResult = horseNumber
    }

    /**
     * JvmName keeps this getter from clashing with getSelectedBet(); ganyanHorses does the same
     * with getGanyanHorses().
     */
    val selectedBet: RunBetDto?
        @JvmName("selectedBetValue") get() = getSelectedBet()

    val runInfo: RunDto?
        get() = getCurrentRun()

    val runInfoBundle: RunInfoBottomSheet.WeatherBottomSheetInitModel
        get() = getRunInfo()

    val ganyanHorses: List<ProbableHorsesDto>
        @JvmName("ganyanHorsesValue") get() = getGanyanHorses()

    /** The slip's misli. */
    val multiplier: Int
        get() = getBetCount()

    /** The row of the first pair holding the picked horse number. */
    val selectedHorsePosition: Int
        get() = countMismatchedResults()

    /**
     * Loads only data that does not depend on raceId; race detail, probabilities and run bets need
     * their own calls once raceId is set.
     */
    fun loadInitialData() {
        loadActiveRaces()
        loadHeadBanner()
        loadPopupBanner()
    }

    fun refreshRaces() = loadActiveRaces()

    /**
     * May clear tjkManager's race and bet as well as refetching run bets.
     */
    fun refreshRunsForRace() = resetIfRaceChanged()

    /**
     * Clears only the horse selections; the selected run bet and runBetList stay as they are.
     */
    fun resetRunBets() = clearSelectedHorses()
}
