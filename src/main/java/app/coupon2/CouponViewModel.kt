/*
 * Loads one coupon's detail, checks its status, and rebuilds the repository's jalvedor from the
 * coupon's runs. Results go out through a StateFlow of OpeningOddCouponDetailUiState and a Unit
 * event flow. Each public action sets isLoading before it starts work through
 * launchWithErrorCallback, and every error callback only resets isLoading. checkCoupon and
 * loadCouponBets read the coupon from the current state, so loadCoupon must have stored one first.
 * Otherwise checkCoupon sends an empty id and loadCouponBets ends before touching the jalvedor.
 */
package app.coupon2

import app.viewmodel.BaseViewModel
import betting.BetType
import app.fob.model.FobJalvedorHorseModel
import app.fob.model.FobJalvedorRunnerModel
import app.network.DataState
import repository.CouponsRepository
import repository.FobRepository
import app.util2.booleanOrDefault
import app.util2.doubleOrDefault
import app.util2.intOrDefault
import app.util2.launchWithErrorCallback
import com.belvavik.android.data.request.FobBetsStatesModel
import com.belvavik.android.data.request.FobBetsStatesRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class CouponViewModel(
    private val couponsRepository: CouponsRepository,
    private val fobRepository: FobRepository,
) : BaseViewModel() {

    /**
     * Emitted only at the end of loadCouponBets. With the default constructor there is no replay
     * or buffer, so an event sent while nothing collects is dropped.
     */
    private val _eventChannel = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = _eventChannel.asSharedFlow()

    /**
     * All writes go through update with copy, so each change keeps every field it does not name.
     */
    private val _state = MutableStateFlow(OpeningOddCouponDetailUiState())
    val state: StateFlow<OpeningOddCouponDetailUiState> = _state.asStateFlow()

    /**
     * The throwable is ignored and only isLoading changes, so coupon and the other fields keep
     * their previous values.
     */
    private fun onLoadCouponError(throwable: Throwable) {
        _state.update {
            it.copy(isLoading = false)
        }
    }

    private fun onCheckCouponError(throwable: Throwable) {
        _state.update {
            it.copy(isLoading = false)
        }
    }

    private fun onLoadCouponBetsError(throwable: Throwable) {
        _state.update {
            it.copy(isLoading = false)
        }
    }

    /**
     * Nulling the flag matters because StateFlow skips equal values. A second true result from
     * checkCoupon after an earlier true would not reach collectors unless the flag is cleared
     * between them.
     */
    fun clearError() {
        _state.update {
            it.copy(isSuccessCancelCoupon = null)
        }
    }

    fun loadCoupon(couponId: String) {
        _state.update {
            it.copy(isLoading = true)
        }

        launchWithErrorCallback(
            onError = ::onLoadCouponError
        ) {
            // Every load waits 200 ms before the repository is asked for the detail.
            delay(200)

            couponsRepository.getCouponDetail(couponId).collect { dataState ->
                _state.update {
                    // Every emission replaces coupon with its data, whatever its status, so a
                    // later emission with null data clears a coupon stored earlier. isLoading is
                    // cleared on the first emission.
                    it.copy(coupon = dataState.data, isLoading = false)
                }
            }
        }
    }

    fun checkCoupon() {
        _state.update {
            it.copy(isLoading = true)
        }
        launchWithErrorCallback(
            onError = ::onCheckCouponError
        ) {
            // Uses the coupon held in state, not a parameter; with no coupon loaded the id sent is
            // an empty string.
            couponsRepository.checkCouponStatus(
                couponId = _state.value.coupon?.id.orEmpty()
            ).collect { dataState ->
                _state.update {
                    // Only a SUCCESS status writes true. Any other status writes false, including
                    // an earlier non-success emission of the same flow.
                    it.copy(isLoading = false, isSuccessCancelCoupon = dataState.status == DataState.Status.SUCCESS)
                }
            }
        }
    }

    fun loadCouponBets() {
        _state.update {
            it.copy(isLoading = true)
        }

        launchWithErrorCallback(
            onError = ::onLoadCouponBetsError
        ) {
            // Without a coupon the block stops here, so the jalvedor is not cleared and no event
            // is emitted.
            val coupon = _state.value.coupon ?: return@launchWithErrorCallback

            // The jalvedor is emptied before any horse is added, so each call rebuilds it from this
            // coupon alone instead of appending to earlier picks.
            fobRepository.clearJalvedor()

            // Combined coupons query every combination's run; single coupons only the first leg.
            if(coupon.isCombined.booleanOrDefault()) {
                // One request entry per combination, in combination order. Null raceId or runNo
                // values become whatever intOrDefault returns.
                val combinationStates = arrayListOf<FobBetsStatesModel>()
                coupon.combinations.forEach { combination ->
                    combinationStates.add(
                        FobBetsStatesModel(
                            combination.raceId.intOrDefault(),
                            combination.runNo.intOrDefault()
                        )
                    )
                }

                // first() takes only the flow's first emission. If that emission carries no data,
                // states is empty and no combination adds a horse.
                val statesResult = fobRepository.fetchFobBetsStates(FobBetsStatesRequest(
                    raceFobStateList = combinationStates
                )).first()

                val states = statesResult.data.orEmpty()

                coupon.combinations.forEach { combination ->
                    val state = states.firstOrNull {
                        // The request is built from raceId and runNo, but the match uses runId and
                        // runNo. Only states whose runFobOpen is true count, so a combination with
                        // a closed run adds nothing to the jalvedor.
                        it.runId == combination.runId.intOrDefault()
                                && it.runNo == combination.runNo.intOrDefault()
                                && it.isRunFobOpen.booleanOrDefault()
                    }

                    if(state != null) {
                        // The runner list covers every runner of this combination, not just the
                        // first.
                        val runners = combination.couponRunnerResponse.orEmpty().map {
                            FobJalvedorRunnerModel(
                                horseName = it.name.orEmpty(),
                                horseNo = it.no.intOrDefault(),
                                jokeyName = it.jockey.orEmpty(),
                                uniformUrl = it.uniformUrl.orEmpty()
                            )
                        }
                        // Only the entry whose betTypeId equals the GANYAN type is used. If none
                        // exists, horse is null and the amounts fall back to defaults.
                        val jalveDorBet = state.runFobBetDtoList.find { it.betTypeId == BetType.GANYAN.type.intOrDefault() }
                        // A horse entry is picked only when its numberList holds every runner
                        // number of this leg. With no match, liabilityAmount and odd fall back to the
                        // defaults of doubleOrDefault.
                        val horse = jalveDorBet?.horseFobDtoList?.find { horse ->
                            horse.numberList.containsAll(runners.map { it.horseNo })
                        }

                        // liabilityAmount is truncated by toInt, so 12.9 becomes 12. The run
                        // fields come from the combination, while gameTypeId is always the GANYAN
                        // type.
                        val model = FobJalvedorHorseModel(
                            gameTypeId = BetType.GANYAN.type.intOrDefault(),
                            raceId = combination.raceId.intOrDefault(),
                            hippodromeName = combination.hippodrome?.name.orEmpty(),
                            isScratched = combination.hippodrome?.isForeign.booleanOrDefault(),

                            runId = combination.runId.intOrDefault(),
                            runNo = combination.runNo.intOrDefault(),
                            runTime = combination.startTime.orEmpty(),
                            legRunners = runners.toList(),

                            liabilityAmount = horse?.liabilityAmount.doubleOrDefault().toInt(),
                            odd = horse?.odd.doubleOrDefault(),

                            isStartingPrice = state.isStartingPrice.booleanOrDefault()
                        )
                        // Each combination with a matching open state adds exactly one horse, in
                        // the order of coupon.combinations.
                        fobRepository.addJalvedorHorse(model)

                    }
                }
            } else {
                // The state request, runNo, runId and runTime all come from this first leg only.
                // With no legs, they take the intOrDefault and orEmpty defaults.
                val leg = coupon.couponLegResponse?.firstOrNull()

                val statesResult = fobRepository.fetchFobBetsStates(FobBetsStatesRequest(
                    raceFobStateList = listOf(
                        FobBetsStatesModel(
                            raceId = coupon.raceId.intOrDefault(),
                            runNo = leg?.no.intOrDefault()
                        )
                    )
                )).first()

                // Only one state is requested, so only the first returned entry is used; a null or
                // empty result leaves the jalvedor empty.
                val state = statesResult.data?.firstOrNull()

                if(state != null) {
                    // A closed run adds nothing, but loading is still cleared and the event still
                    // emitted below.
                    if (state.isRunFobOpen.booleanOrDefault()) {
                        // Builds one runner per leg from that leg's first runner, so the list
                        // spans every leg even though the state was fetched for the first leg. For
                        // example, legs whose first runners are 3 and 7 give horse numbers [3, 7].
                        // A horse entry then matches only if its numberList contains both 3 and 7.
                        val runners = coupon.couponLegResponse.orEmpty().map {
                            FobJalvedorRunnerModel(
                                horseName = it.couponRunnerResponse?.firstOrNull()?.name.orEmpty(),
                                horseNo = it.couponRunnerResponse?.firstOrNull()?.no.intOrDefault(),
                                jokeyName = it.couponRunnerResponse?.firstOrNull()?.jockey.orEmpty(),
                                uniformUrl = it.couponRunnerResponse?.firstOrNull()?.uniformUrl.orEmpty()
                            )
                        }
                        val jalveDorBet = state.runFobBetDtoList.find { it.betTypeId == BetType.GANYAN.type.intOrDefault() }
                        val horse = jalveDorBet?.horseFobDtoList?.find { horse ->
                            horse.numberList.containsAll(runners.map { it.horseNo })
                        }

                        val model = FobJalvedorHorseModel(
                            gameTypeId = BetType.GANYAN.type.intOrDefault(),
                            raceId = coupon.raceId.intOrDefault(),
                            hippodromeName = coupon.hippodrome?.name.orEmpty(),
                            isScratched = coupon.hippodrome?.isForeign.booleanOrDefault(),

                            runId = leg?.runId.intOrDefault(),
                            runNo = leg?.no.intOrDefault(),
                            runTime = leg?.startTime.orEmpty(),
                            legRunners = runners.toList(),

                            liabilityAmount = horse?.liabilityAmount.doubleOrDefault().toInt(),
                            odd = horse?.odd.doubleOrDefault(),

                            isStartingPrice = state.isStartingPrice.booleanOrDefault()
                        )

                        // Only one horse at most is added on this path.
                        fobRepository.addJalvedorHorse(model)
                    }
                }
            }

            // Loading is cleared and the event emitted even when nothing was added to the jalvedor,
            // so collectors of eventFlow must not assume the jalvedor holds anything.
            _state.update {
                it.copy(isLoading = false)
            }

            // Emitted after isLoading is cleared, so a collector reading state on the event
            // already sees loading finished.
            _eventChannel.emit(Unit)
        }
    }

    /**
     * Changes only isShowCancelConfirm; loading and the check result are left as they are.
     */
    fun setResultVisible(isVisible: Boolean) {
        _state.update {
            it.copy(isShowCancelConfirm = isVisible)
        }
    }
}
