/*
 * Loads a saved coupon, turns its legs into race rows whose horses can be selected, and estimates
 * a payout text, all held in one state flow for the UI. loadCoupon reads the coupon detail and
 * then fetches the race, stablemates, prize and picks for the coupon's race id at the same time.
 * It keeps prize, picks and stablemates in fields that buildLegs and calculatePayouts read later.
 * buildLegs merges coupon runners with pick data and race results, and it also sets the bet type
 * used for the payout lookup. Both loadCoupon and selectHorse finish by calling calculatePayouts
 * on the current state, and only loadCoupon fills the fields it depends on.
 */
package app.calnonix

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import repository.CouponsRepository
import repository.TjkRepository
import app.solribex.model.SolriBexHorseModel
import app.solribex.model.SolriBexRunModel
import app.support.MoneyFormat
import app.support2.BetCalculator
import betting.CalnoNixType
import app.support2.ErrorHandlers
import app.util2.addTlSuffix
import app.util2.booleanOrDefault
import app.util2.intOrDefault
import app.util2.isSingleList
import app.util2.parseIntOrDefault
import app.util2.safeString
import app.util2.toDoubleOrDefault
import com.belvavik.android.data.dto.coupons.CouponLegDto
import com.belvavik.android.data.dto.tjk.PicksDto
import com.belvavik.android.data.dto.tjk.PickHorseDto
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.SolriBexPrizeDto
import com.belvavik.android.data.dto.tjk.StablematesDto
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class CalnoNixViewModel(
    private val tjkRepository: TjkRepository,
    private val couponsRepository: CouponsRepository
) : BaseViewModel() {

    /**
     * Only this private flow is changed; the UI observes it through readOnlyState.
     */
    private val stateFlow = MutableStateFlow(CalnoNixState())
    val readOnlyState: StateFlow<CalnoNixState> = stateFlow.asStateFlow()
    /**
     * These hold results from the last coupon load; selectedBetType stays SIX until buildLegs sets
     * it.
     */
    private var solriBexPrize: SolriBexPrizeDto? = null
    private var picks: PicksDto? = null
    private var stablemates: List<StablematesDto> = emptyList()
    private var selectedBetType: CalnoNixType = CalnoNixType.SIX

    fun loadCoupon(couponId: String) {
        // The loading flag is raised before the coroutine starts; hideLoading clears it on session
        // expiry and from the error handler given to launch.
        stateFlow.update { it.copy(isLoading = true) }
        val hideLoading: () -> Unit = { stateFlow.update { it.copy(isLoading = false) } }
        viewModelScope.launch(ErrorHandlers.handle { hideLoading() }) {
            // Each emission of the coupon flow repeats the whole reload, including all four
            // fetches.
            couponsRepository.getCouponDetail(couponId).collect { response ->
            if (response.error?.code == "belvavik.900001") {
                hideLoading()
                onSessionExpired()
                return@collect
            }
            val couponDetail = response.data
            val legs = couponDetail?.couponLegResponse.orEmpty()
            val raceIdValue = couponDetail?.raceId.intOrDefault()
            // The four fetches run concurrently as children of this coroutine; only the race
            // result is returned, and the other three store their results in fields.
            val raceByIdDeferred = async { fetchRaceById(raceIdValue) }
            val stablematesDeferred = async {
                stablemates = fetchStablemates(raceIdValue)
            }
            val solriBexPrizeDeferred = async {
                solriBexPrize = fetchSolriBexPrize(raceIdValue)
            }
            val picksDeferred = async {
                picks = fetchPicks(raceIdValue)
            }
            // Waiting for all four ensures picks and stablemates are stored before buildLegs reads
            // them.
            awaitAll(raceByIdDeferred, stablematesDeferred, solriBexPrizeDeferred, picksDeferred)
            val raceById = raceByIdDeferred.await()
            val firstLeg = legs.firstOrNull()
            stateFlow.update {
                it.copy(
                    isLoading = false,
                    date = "Tarih: ${couponDetail?.formattedCreatedDate.safeString()}",
                    hippodrome = couponDetail?.hippodrome?.name.safeString(),
                    raceNo = firstLeg?.no.intOrDefault(),
                    startTime = firstLeg?.startTime.safeString(),
                    runs = buildLegs(legs, picks, raceById)
                )
            }
            // calculatePayouts reads stateFlow.value, so it must run after the update that sets
            // runs.
            calculatePayouts()
            }
        }
    }

    /**
     * Only one horse per race stays selected: the matching number is set and all others are
     * cleared. A horseNo absent from that race clears its selection, and an out-of-range raceIndex
     * changes nothing.
     */
    fun selectHorse(raceIndex: Int, horseNo: Int) {
        stateFlow.update { state ->
            val runs = state.runs.mapIndexed { index, run ->
                if (index != raceIndex) return@mapIndexed run
                run.copy(
                    horseList = run.horseList.map { horse ->
                        horse.copy(isSelected = horse.horseNo == horseNo)
                    }
                )
            }
            state.copy(runs = runs)
        }
        calculatePayouts()
    }

    /**
     * first() takes only the first emission; fetchStablemates uses firstOrNull, so an empty flow
     * gives an empty list there.
     */
    private suspend fun fetchRaceById(raceId: Int) = tjkRepository.getRaceById(raceId).first().data

    /**
     * Missing picks become a PicksDto with both sets null, so buildLegs finds no pick runs and
     * chooses FIVE.
     */
    private suspend fun fetchPicks(raceId: Int) =
        tjkRepository.getPickSix(raceId).first().data?.picks ?: PicksDto(null, null)

    private suspend fun fetchSolriBexPrize(raceId: Int) =
        tjkRepository.getSolriBexPrize(raceId).first().data

    private suspend fun fetchStablemates(raceId: Int) =
        tjkRepository.getStablemates(raceId).firstOrNull()?.data.orEmpty()

    private fun buildLegs(
        legs: List<CouponLegDto>,
        pick: PicksDto?,
        raceById: RaceByIdDto?
    ): List<SolriBexRunModel> {
        // The pick set is chosen by matching the coupon's first leg number to the first run number
        // of each set. For example, legs starting at 3 with the second set starting at 3 give the
        // second set and SEVEN.
        val firstRunNo = pick?.first?.runs?.firstOrNull()?.no
        val secondRunNo = pick?.second?.runs?.firstOrNull()?.no
        val firstLegNo = legs.firstOrNull()?.no.intOrDefault()
        val picksRuns = when {
            firstRunNo != null && firstLegNo == firstRunNo -> pick?.first?.runs.orEmpty()
            secondRunNo != null && firstLegNo == secondRunNo -> pick?.second?.runs.orEmpty()
            else -> emptyList()
        }
        selectedBetType = when {
            firstRunNo != null && firstLegNo == firstRunNo -> CalnoNixType.SIX
            secondRunNo != null && firstLegNo == secondRunNo -> CalnoNixType.SEVEN
            else -> CalnoNixType.FIVE
        }
        return legs.mapIndexed { index, leg ->
            val pickRun = picksRuns.firstOrNull { it.no == leg.no }
            val raceRun = raceById?.runs?.firstOrNull { it.no == leg.no }
            val isSingleHorse = leg.couponRunnerResponse?.isSingleList().booleanOrDefault()
            SolriBexRunModel(
                index,
                leg.no.intOrDefault(),
                leg.startTime.safeString(),
                horseList = leg.couponRunnerResponse?.map { runner ->
                    val horse = pickRun?.horses?.firstOrNull { it.no == runner.no }
                    // A runner is the winner when its number has result 1 in the first probability
                    // entry of the matching race run.
                    val isWinner = raceRun?.probabilities?.firstOrNull()
                        ?.probableHorses?.firstOrNull { it.horseNumber == runner.no }?.result == 1
                    // A horse also counts as a winner when a stablemate record in the same pick
                    // run and stablemate group has result 1.
                    val isStablemateWinner = stablemates.any { mate ->
                        mate.runId == pickRun?.id &&
                                mate.stablemate == horse?.stablemate &&
                        mate.result?.result.parseIntOrDefault() == 1
                    }
                    SolriBexHorseModel(
                        horseNo = runner.no.intOrDefault(),
                        horseName = runner.name.safeString(),
                        agfPercent = horse?.agfPercentage.toDoubleOrDefault(),
                        totalAgfPercent = sumAgfForStablemate(
                            pickRun?.horses.orEmpty(),
                            horse?.stablemate.intOrDefault()
                        ),
                        agfNo = horse?.agfOrder.parseIntOrDefault(0),
                        uniformUrl = horse?.uniformUrl.safeString(),
                        // A single runner or the race winner starts out selected
                        isSelected = isSingleHorse || isWinner,
                        isRunning = horse?.isRunning.booleanOrDefault(),
                        stablemateNo = horse?.stablemate.intOrDefault(),
                        isWinner = isWinner || isStablemateWinner
                    )
                }.orEmpty()
            )
        }
    }

    /**
     * Adds the AGF of every horse sharing the stablemate number; for example, 12.5 and 7.5 give
     * 20.0.
     */
    private fun sumAgfForStablemate(horses: List<PickHorseDto>, stablemateNo: Int) =
        horses.filter { it.stablemate == stablemateNo }
            .sumOf { it.agfPercentage.toDoubleOrDefault() }

    private fun calculatePayouts() {
        val runs = stateFlow.value.runs
        // There is one entry per run, null where nothing is selected; if several horses are
        // selected, the first one counts.
        val selectedHorses = runs.map { run -> run.horseList.firstOrNull { it.isSelected } }
        // The grouped stablemate AGF is used when it is non-zero; otherwise the horse's own AGF is
        // used.
        val values = selectedHorses.map { horse ->
            if (horse == null) 0.0
            else if (horse.totalAgfPercent != 0.0) horse.totalAgfPercent else horse.agfPercent
        }
        val total = solriBexPrize?.pot.toDoubleOrDefault()
        val boost = solriBexPrize?.boost.toDoubleOrDefault()
        val returnValue = BetCalculator.computeReturn(values, total, boost, solriBexPrize?.poolUnit.toDoubleOrDefault())
        // The threshold comes from the payout distribution whose bet type matches the type chosen
        // in buildLegs.
        val tevzi = solriBexPrize?.payoutDistributions.orEmpty()
            .firstOrNull { it?.betType == selectedBetType.type }?.tevzi.intOrDefault()
        // The rolled flag is always read from the first pick set, whichever bet type was chosen.
        val isRolled = picks?.first?.runs?.firstOrNull()?.isOpen == true
        val payoutText = if (returnValue == 0.0) "" else {
            // The return is raised by 10% and compared with a limit. With a return of 10,000,000
            // and rolled, 11,000,000 is within 25,000,000, so a range is shown. Not rolled with a
            // tevzi of 5,000,000, it shows "Devredebilir". A tevzi of 0 turns off the second
            // check.
            if ((returnValue * 1.1 > 25_000_000 && isRolled) || (returnValue * 1.1 > tevzi && tevzi != 0 && !isRolled)) {
                "Devredebilir"
            } else {
                // Show a range of 10% below and above the estimated return
                val errorMargin = (returnValue * 10) / 100
                // For example, 200,000 gives a margin of 20,000 and a range of 180,000 to 220,000;
                // toInt drops any fractions.
                val min = returnValue - errorMargin
                val max = returnValue + errorMargin
                "${MoneyFormat.formatInt(min.toInt()).addTlSuffix()} - ${MoneyFormat.formatInt(max.toInt()).addTlSuffix()}"
            }
        }
        // Runs without a selected horse get -1 in selectedHorseNos.
        stateFlow.update {
            it.copy(
                selectedHorseNos = selectedHorses.map { selected -> selected?.horseNo.intOrDefault(-1) },
                payoutText = payoutText
            )
        }
    }
}
