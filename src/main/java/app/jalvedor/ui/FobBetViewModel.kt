/*
 * Holds the fixed-odds horse betting coupon screen in one FobJalvedorUiState flow, which every
 * public method changes by copying. Selections, multiplier, coupon count and the calculation live
 * in FobRepository; setters write there first and then call updateCalculation, which formats the
 * amounts and finishes with updateEarningLimits, so the shown figures come from the repository's
 * latest calculation. submitWager sends one request per coupon in viewModelScope, refreshes the
 * balance after each, stops at the first error and ends on a Result screen. startPolling refreshes
 * balance and amounts every ten seconds until stopPolling, and checkbox choices persist in
 * PreferencesHelper.
 */
package app.jalvedor.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.alleto.Analytics
import repository.FobRepository
import repository.UserRepository
import app.di.FobErrorTexts
import app.fob.model.FobAmountModel
import app.fob.model.FobJalvedorUiState
import app.fob.model.FobEarningLimit
import app.fob.model.FobUiState
import betting.BetType
import app.network.DataState
import app.support.toCurrency
import app.support.toTotalOddText
import app.support2.AppConfig
import app.support2.BetTypeUtils
import app.support2.ErrorHandlers
import app.support2.MarketingHelper
import app.support2.PreferencesHelper
import app.util2.isIntervalPassed
import app.util2.isSingleCollection
import app.util2.launchWithErrorCallback
import app.util2.orDash
import app.util2.orDefault
import app.util2.orFalse
import app.util2.orZero
import app.util2.safeFirst
import app.util2.toDateString
import app.util2.toServiceError
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.WagerDto
import com.belvavik.android.data.request.WagerFobHorse
import com.belvavik.android.data.request.WagerFobRequest
import com.belvavik.android.data.request.WagerReservedFobRequest
import com.belvavik.android.models.analytics.GA4DataLayer
import com.belvavik.android.models.analytics.GA4DataLayerItem
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FobBetViewModel(
    internal val userRepository: UserRepository,
    internal val fobRepository: FobRepository,
    internal val preferencesHelper: PreferencesHelper,
) : BaseViewModel() {

    /**
     * Handle of the polling loop, kept so startPolling can cancel a running loop before starting
     * another and stopPolling can end it.
     */
    private var purchaseJob: Job? = null
    /**
     * Assigned by submitWager before any coupon is sent; trackPurchase reads ticketCost and
     * multiplier from it, so reading it before the first submitWager throws as an uninitialized
     * lateinit.
     */
    internal lateinit var lastWagerRequestData: WagerFobRequest
    /**
     * Assigned by submitReservedWager just before PlaceWagerLambda is launched with this view
     * model.
     */
    internal lateinit var lastWagerReservedRequestData: WagerReservedFobRequest
    /**
     * Per-submission counters, reset to zero at the start of each submit. When an error stops the
     * loop, failedCount becomes the coupon count minus successes; with 5 coupons and the third
     * failing, that gives 2 succeeded and 3 failed.
     */
    internal var successCount: Int = 0
    internal var failedCount: Int = 0

    private val _uiState = MutableStateFlow(FobJalvedorUiState())

    /**
     * Exposes the same mutable flow, not a read-only view, so callers can write to it as well as
     * observe it.
     */
    val uiState: MutableStateFlow<FobJalvedorUiState> = _uiState

    /**
     * Order matters: the game name is set, selection collection starts, then the default misli and
     * coupon count are clamped and pushed to the repository, each running updateCalculation,
     * before stored checkboxes and the reserved agreement are loaded.
     */
    init {
        _uiState.update {
            // A null bet type from runFobBet falls back to orDefault's value before the fixed
            // suffix is appended.
            it.copy(gameTypeName = fobRepository.runFobBet()?.betTypeName.orDefault() + " - Sabit İhtimalli")
        }

        observeSelections()
        setCombineAmount(_uiState.value.valueMisli)
        setMultipleCount(_uiState.value.valueCouponCount)
        restoreCheckboxes()
        checkReservedAgreement()
    }

    fun observeSelections() {
        // The handler has an empty body, so a failure in the selections flow ends collection
        // without any change to the state.
        viewModelScope.launch(ErrorHandlers.create { }) {
            // Every change of the selections shows the picks and recomputes amounts and earning limits.
            fobRepository.selectionsFlow().collect(CouponStatusCollector(this@FobBetViewModel))
        }
    }

    fun reservedWagerClicked() {
        // Reserved coupons need a ticket cost of at least the configured minimum; below it only
        // the error flag is set and no request is made.
        when (fobRepository.calculation().ticketCost >= AppConfig.fob.reservedMinAmount) {
            true -> submitReservedWager()
            false -> _uiState.update { it.copy(isShowReservedMinAmountError = true) }
        }
    }

    /**
     * Suspends while the balance flow emits and replaces the balance on each emission; when logged
     * out it returns at once and the old balance stays.
     */
    suspend fun fetchBalance() {
        if (!BelvavikApp.isLoggedIn()) {
            return
        }
        try {
            userRepository.balance().collect { balance -> _uiState.update { it.copy(balance = balance) } }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            // Any other failure zeroes the balance, clears its formatted text and puts the service
            // error into errorModel.
            _uiState.update {
                it.copy(
                    balance = 0.0,
                    balanceFormatted = "",
                    errorModel = DataState.error(exception.toServiceError())
                )
            }
        }
    }

    fun checkReservedAgreement() {
        // If the agreement request fails, the version is reset to an empty string.
        launchWithErrorCallback({ _ -> _uiState.update { it.copy(reservedAgreementVersion = "") } }) {
            // Fetches only when the member's flag is exactly false; a true flag or no member at
            // all returns without a request.
            if (BelvavikApp.member?.reservedAgreement != false) return@launchWithErrorCallback
            fobRepository.reservedAgreement().collect { agreement ->
                _uiState.update { it.copy(reservedAgreementVersion = agreement) }
            }
        }
    }

    val campaignBundle: Bundle
        get() = bundleOf("CAMP_DETAIL_ID" to fobRepository.campaignDetailId())

    fun refreshBalance(): Job = viewModelScope.launch(ErrorHandlers.create { }) {
        // updateCalculation runs only after fetchBalance returns, that is after the balance flow
        // completes or fails.
        async { fetchBalance() }.await()
        updateCalculation()
    }

    fun dismissReservedMinAmount() = _uiState.update { it.copy(isShowReservedMinAmountError = false) }

    fun clearSelections() {
        fobRepository.clearSelections()
    }

    /**
     * Shows the image-only loader, refreshes the balance and returns to Idle both on success and,
     * through the error handler, on failure.
     */
    fun wagerClicked() {
        //set loading dialog state
        _uiState.update { it.copy(screenType = FobUiState.LoadingOnlyImage) }
        val close = { _uiState.update { it.copy(screenType = FobUiState.Idle) } }
        viewModelScope.launch(ErrorHandlers.create { close() }) {
            fetchBalance()
            close()
        }
    }

    fun selectHorses(raceId: Int, runNo: Int, betTypeCode: Int, horseNoList: List<Int>) {
        fobRepository.setHorses(raceId, runNo, betTypeCode, horseNoList)
        // Re-applies the current multiplier because the allowed maximum in setCombineAmount
        // depends on the new selections' odds.
        setCombineAmount(_uiState.value.valueMisli)
    }

    /**
     * Builds one analytics bundle per current selection, logs one purchase event from them and the
     * last request, then reports the transaction to the marketing helper; the bet type is fixed to
     * GANYAN for every item.
     */
    private fun trackPurchase(dto: WagerDto?) {
        val items = ArrayList<Bundle>()
        val mainCombination = BetType.GANYAN
        fobRepository.selectionsFlow().value.values.forEachIndexed { index, fobJalvedorItem ->
            val race = fobJalvedorItem.otherInfo.lastSix.takeIf { it.isNotEmpty() }?.let {
                // Keeps only the digits of lastSix, so "1k2-3" becomes "123"; an empty value gives
                // "-".
                Regex("(\\d)").findAll(it).map { match -> match.value }.joinToString("")
            } ?: "-"
            val agf = fobJalvedorItem.otherInfo.agf.safeFirst()?.percentage.orZero()
            val racecourseCode = fobRepository.race()?.id.orZero().toString()
            val horseNo = fobJalvedorItem.legRunners.safeFirst()?.horseName.orDefault()
            val race2 = "${fobJalvedorItem.runNo}.Koşu"
            // Position label is index plus one, with the suffix chosen by whether GANYAN counts as
            // a horse bet.
            val courseNumber = (index + 1).toString() + if (BetTypeUtils.isHorseBet(mainCombination)) ".At" else ".Ayak"
            val locationName = fobRepository.race()?.hippodrome?.city.orDefault()
            val item2 = mainCombination.value.orDefault()
            val horseCountry = fobJalvedorItem.otherInfo.horseOrigin
            val trainOwner = fobJalvedorItem.otherInfo.antrenor
            val racingdate = fobRepository.race()?.date?.toDateString("dd.MM.yyyy").orDefault()
            val horseAge = fobJalvedorItem.otherInfo.age
            val jokeyPoint = fobJalvedorItem.otherInfo.jockeyPoint
            val horseSex = fobJalvedorItem.otherInfo.horseSex
            val raceName = fobJalvedorItem.otherInfo.raceName
            val allowance = fobJalvedorItem.otherInfo.allowance.toString()
            val horseName = fobJalvedorItem.legRunners.safeFirst()?.horseName.orDefault()
            val rating = fobJalvedorItem.otherInfo.handicap
            val type = fobJalvedorItem.otherInfo.runTrack
            val distance = fobJalvedorItem.otherInfo.distance
            val agfValue = "$agf%"
            val customName = Analytics.CustomNameKind.BULLETIN.customName
            val layerItem = GA4DataLayerItem(
                racecourseCode,
                horseNo,
                race2,
                courseNumber,
                locationName,
                item2,
                horseCountry,
                trainOwner,
                racingdate,
                horseAge,
                jokeyPoint,
                horseSex,
                raceName,
                allowance,
                horseName,
                race,
                rating,
                type,
                distance,
                agfValue,
                customName,
            )
            items.add(layerItem.toBundle())
        }

        // A missing response or transaction id is logged as "-".
        val transactionId = dto?.transactionId.orDefault("-")
        val value = lastWagerRequestData.ticketCost.toFloat()
        val externalId = BelvavikApp.member?.externalId.orDefault("-")
        val customName = Analytics.CustomNameKind.BULLETIN.customName
        val registerDate = BelvavikApp.member?.let {
            it.registerDate.toDateString("dd.MM.yyyy")
        }.orDefault("-")
        val couponCount = _uiState.value.valueCouponCount.toString()
        val betTypeValue = mainCombination.value.orDefault("-")
        val betTypeCode = mainCombination.type.orZero().toString()
        val amount = lastWagerRequestData.multiplier.toString()
        // The balance is truncated to a whole number for the event.
        val balance = _uiState.value.balance.orZero().toLong()

        val ga4DataLayer = GA4DataLayer(
            transactionId,
            value,
            amount,
            items,
            couponCount,
            balance,
            registerDate,
            externalId,
            "FOB",
            "member",
            customName,
            betTypeValue,
            betTypeCode,
            "-",
        )

        Analytics.logEventItem("purchase", ga4DataLayer)

        val marketingHelper = MarketingHelper.getInstance()
        marketingHelper.trackPurchase(dto?.transactionId.orDefault(), lastWagerRequestData.ticketCost.orZero())
    }

    fun submitReservedWager() {
        // Counters are reset here because PlaceWagerLambda counts into the same fields.
        successCount = 0
        failedCount = 0
        val couponCount = _uiState.value.valueCouponCount
        val wagerItems = ArrayList<WagerFobHorse>()

        // One WagerFobHorse per selection; an unknown game type id gives orDefault's name. Unlike
        // submitWager, the starting-price flag is not passed.
        fobRepository.selectionsFlow().value.values.forEach { fobItem ->
            wagerItems += WagerFobHorse(
                fobItem.raceId,
                fobItem.runNo,
                BetType.findByType(fobItem.gameTypeId)?.name.orDefault(),
                fobItem.horseNumbers.map { it.toString() }
            )
        }

        val reservedCalculation = fobRepository.calculation()
        val requestModel = WagerReservedFobRequest(
            multiplier = _uiState.value.valueMisli,
            combinations = wagerItems,
            superOdd = fobRepository.isSuperOddActive() && reservedCalculation.superTotalOdd > 0.0
        )
        lastWagerReservedRequestData = requestModel
        viewModelScope.launch {
            // Reserved coupons are sent sequentially with the same request; PlaceWagerLambda counts
            // them, refreshes the balance and sets the result screen.
            PlaceWagerLambda(couponCount, this@FobBetViewModel).invoke(this)
        }
    }

    fun submitWager() {
        successCount = 0
        failedCount = 0
        val couponCount = _uiState.value.valueCouponCount
        // If neither increasing odds nor odd-change acceptance is set, nothing is sent and the
        // play button is enabled again.
        if (!_uiState.value.isIncreaseOddChecked && !_uiState.value.isOddChangeAccepted) {
            _uiState.update { it.copy(isPlayButtonEnabled = true) }
            return
        }

        val wagerItems = ArrayList<WagerFobHorse>()
        fobRepository.selectionsFlow().value.values.forEach { fobItem ->
            wagerItems += WagerFobHorse(
                fobItem.raceId,
                fobItem.runNo,
                BetType.findByType(fobItem.gameTypeId)?.name.orDefault(),
                fobItem.horseNumbers.map { it.toString() },
                fobItem.isStartingPrice
            )
        }

        val calculation = fobRepository.calculation()
        // Built once from the current multiplier, all-odds flag and total odd, and reused
        // unchanged for every coupon in the loop below.
        lastWagerRequestData = WagerFobRequest(
            _uiState.value.valueMisli,
            _uiState.value.isAllOddChecked,
            calculation.totalOdd,
            wagerItems,
            superOdd = fobRepository.isSuperOddActive() && calculation.superTotalOdd > 0.0
        )

        viewModelScope.launch {
            // Checked once before any request: a multiplier above the balance shows a failure
            // Result with zero counts and the last flag set, and sends nothing.
            if (_uiState.value.valueMisli > _uiState.value.balance) {
                _uiState.update {
                    it.copy(
                        screenType = FobUiState.Result(
                            false,
                            0,
                            0,
                            0.0,
                            false,
                            "At yarışı biletiniz oynanırken bir sorun oluştu.\n\nLütfen tekrar deneyiniz.",
                            true
                        )
                    )
                }
                return@launch
            }

            var result: DataState<WagerDto?>? = null
            // One request per coupon; stops at the first error
            for (current in 1..couponCount) {
                // Progress is shown only for more than one coupon, e.g. LoadingWithMultiple(2, 3)
                // while the second of three is sent.
                _uiState.update {
                    it.copy(
                        screenType = if (couponCount == 1) FobUiState.Loading
                        else FobUiState.LoadingWithMultiple(current, couponCount)
                    )
                }
                // Each async is awaited at once, so requests run one at a time in coupon order.
                val wagerResult = async { fobRepository.wager(lastWagerRequestData) }.await()
                result = wagerResult
                // The balance is refreshed after every request, whatever its result.
                async { fetchBalance() }.await()
                // Statuses other than SUCCESS and ERROR neither count nor stop the loop.
                when (wagerResult.status) {
                    DataState.Status.SUCCESS -> {
                        successCount++
                        trackPurchase(wagerResult.data as WagerDto?)
                    }

                    DataState.Status.ERROR -> {
                        // Every coupon not yet successful is counted as failed, including coupons
                        // never sent.
                        failedCount = _uiState.value.valueCouponCount - successCount
                        Analytics.logError(Analytics.ErrorType.PLAY_COUPON, wagerResult.error?.message.orDefault())
                        // The two listed error codes log the user out before the result is shown.
                        if (wagerResult.error?.code in listOf("belvavik.tjk.019", "belvavik.900001")) {
                            BelvavikApp.logout()
                        }
                        val hasSuccess = successCount > 0
                        val succeeded = successCount
                        val failed = failedCount
                        val isPartial = failedCount > 0 && successCount > 0
                        // Message falls back from the error's message to the response message,
                        // then to the fixed text.
                        val message = wagerResult.error?.message
                            ?: wagerResult.message
                            ?: "At yarışı biletiniz oynanırken bir sorun oluştu.\n\nLütfen tekrar deneyiniz."
                        val resultState = FobUiState.Result(hasSuccess, succeeded, failed, 0.0, isPartial, message)
                        _uiState.update { it.copy(screenType = resultState) }
                        return@launch
                    }

                    else -> {}
                }
            }

            // After a loop with no error, result holds the last response; it is null only when
            // couponCount is below 1, and then the screen type is left unchanged.
            val lastResult = result
            if (lastResult != null) {
                val wager = lastResult.data as WagerDto?
                _uiState.update {
                    val count = _uiState.value.valueCouponCount
                    // The shown odd comes only from the last coupon's response: a positive super
                    // total odd when super odd is active, otherwise the actual odd, with null read
                    // as zero.
                    val odd = if (fobRepository.isSuperOddActive()) {
                        if (wager?.superTotalOdd.orZero() > 0.0) wager?.superTotalOdd.orZero()
                        else wager?.actualOdd.orZero()
                    } else {
                        wager?.actualOdd.orZero()
                    }
                    it.copy(
                        screenType = FobUiState.Result(
                            true,
                            count,
                            0,
                            odd,
                            false,
                            "Biletiniz başarıyla oynanmıştır."
                        )
                    )
                }
            }
        }
    }

    fun showJoinCampaignAlert() {
        // Throttles the alert to once per 24 hours; a missing timestamp reads as 0, so the first
        // call always passes.
        if (!isIntervalPassed(
                Date(preferencesHelper.getLong("LAST_ALERT_JOIN_CAMP_SHOW_TIME", 0L)),
                24 * 60 * 60 * 1000L,
            )
        ) return

        // The time is stored before the alert is shown, so the next 24 hours start now.
        preferencesHelper.putLong("LAST_ALERT_JOIN_CAMP_SHOW_TIME", BelvavikApp.currentDate.time)
        _uiState.update { it.copy(isShowSuperOddAlertJoinCamp = true) }
    }

    fun setMultipleCount(count: Int) {
        var intCount = count
        // Only the upper bound is applied here; values below the minimum reach the repository
        // unchanged.
        if (intCount > AppConfig.coupon.maxMultipleCount) {
            intCount = AppConfig.coupon.maxMultipleCount
        }
        fobRepository.setMultipleCount(intCount)
        _uiState.update { it.copy(valueCouponCount = intCount) }
        updateCalculation()
    }

    fun restoreCheckboxes() {
        // Both default to false when never saved, and the play button starts disabled after a
        // restore.
        val checkedAll = preferencesHelper.getBoolean("IS_FOB_CHECKED_ALL", false)
        val checkIncrease = preferencesHelper.getBoolean("IS_FOB_CHECKED_INCREASING", false)
        _uiState.update {
            it.copy(isAllOddChecked = checkedAll, isIncreaseOddChecked = checkIncrease, isPlayButtonEnabled = false)
        }
    }

    fun setCombineAmount(amount: Int) {
        val calculation = fobRepository.calculation()
        // Combined cap is the configured maximum earning divided by the total odd; with 10000 and
        // a total odd of 25 the cap is 400, so 500 becomes 400.
        val maxMisli = AppConfig.fob.fobCombineMaxEarning / calculation.totalOdd
        val fobItems = fobRepository.selectionsFlow().value.values
        var amountValue = amount
        if (fobItems.isSingleCollection()) {
            // A single selection uses its own maxMisli, or the repository maximum when the item
            // has none; the combined cap is not applied to it.
            val limit = fobItems.firstOrNull()?.maxMisli ?: fobRepository.maxMisli().toInt()
            if (amountValue > limit) amountValue = limit
        } else {
            if (amountValue > maxMisli) amountValue = maxMisli.toInt()
            // For combinations the result is the smaller of the earning cap and the repository
            // maximum.
            if (amountValue > fobRepository.maxMisli()) amountValue = fobRepository.maxMisli().toInt()
        }
        // Written to the repository before updateCalculation so the new calculation uses the
        // clamped value.
        fobRepository.setMisli(amountValue)
        _uiState.update { it.copy(valueMisli = amountValue) }
        updateCalculation()
    }

    fun setScreenType(type: FobUiState) = _uiState.update { it.copy(screenType = type) }

    fun updateEarningLimits() {
        val items = fobRepository.selectionsFlow().value.values
        when {
            // None is shown for no selections, for any starting-price selection, or when no
            // selection has a super odd.
            items.isEmpty() -> _uiState.update { it.copy(superOddEarningLimit = FobEarningLimit.None) }
            // A starting-price selection disables the earning limit
            items.none { it.isStartingPrice } && items.any { it.superOdd != 0.0 } -> {
                when {
                    !fobRepository.isSuperOddActive() -> {
                        _uiState.update { state ->
                            val maxEarning = items.map { it.odd }.reduce { a, b -> a * b }
                            val maxEarningSuper =
                                items.map { item -> item.superOdd.takeIf { it0 -> it0 > 0.0 } ?: item.odd }
                                    .reduce { a, b -> a * b }
                            state.copy(
                                superOddEarningLimit = FobEarningLimit.Passive(
                                    maxEarning,
                                    maxEarningSuper
                                )
                            )
                        }
                        // Also asks for the campaign alert, which still obeys the 24-hour
                        // throttle.
                        showJoinCampaignAlert()
                    }

                    // A logged-in user whose repository earning limit is exactly 0.0 gets NoLimit.
                    BelvavikApp.isLoggedIn() && fobRepository.superOddEarningLimit() == 0.0 -> {
                        _uiState.update {
                            it.copy(superOddEarningLimit = FobEarningLimit.NoLimit(fobRepository.superOddEarningLimit()))
                        }
                    }

                    else -> {
                        // Otherwise Active pairs the repository limit with the calculation's
                        // difference from that limit.
                        val calculation = fobRepository.calculation()
                        if (fobRepository.isSuperOddActive()) {
                            _uiState.update {
                                it.copy(
                                    superOddEarningLimit = FobEarningLimit.Active(
                                        fobRepository.superOddEarningLimit(),
                                        calculation.diffMaxEarningWithLimit
                                    )
                                )
                            }
                        }
                    }
                }
            }
            else -> _uiState.update { it.copy(superOddEarningLimit = FobEarningLimit.None) }
        }
    }

    fun dismissSuperOddAlertJoinCamp(value: Boolean) = _uiState.update { it.copy(isShowSuperOddAlertJoinCamp = false) }

    fun setJoinCampAlertActive(value: Boolean) = _uiState.update { it.copy(isShowJoinCampAlertActive = value) }

    fun setJoinCampAlertPassive(value: Boolean) = _uiState.update { it.copy(isShowJoinCampAlertPassive = value) }

    fun setReservedCouponUserAgreement(value: Boolean) =
        _uiState.update { it.copy(isShowReservedCouponUserAgreement = value) }

    fun setSpInfo(value: Boolean) = _uiState.update { it.copy(isShowSpInfo = value) }

    fun startPolling() {
        // Cancelling the previous loop first keeps a single polling loop running.
        if (purchaseJob?.isActive.orFalse()) {
            purchaseJob?.cancel()
        }
        purchaseJob = viewModelScope.launch(ErrorHandlers.create { }) {
            while (true) {
                // Balance and calculation run concurrently, and the ten-second delay starts only
                // after both finish; the loop ends only by cancellation or an error caught by the
                // empty handler.
                awaitAll(
                    async { fetchBalance() },
                    async { updateCalculation() },
                )
                delay(10_000)
            }
        }
    }

    fun stopPolling() {
        purchaseJob?.cancel()
        purchaseJob = null
    }

    fun toggleAllChecked() {
        _uiState.update {
            val newValue = uiState.value.isAllOddChecked.not()
            // Turning all odds on forces increasing on; turning it off keeps the current
            // increasing value. Both are persisted and the play button is disabled.
            val newIncreaseValue = when (newValue) {
                false -> it.isIncreaseOddChecked
                true -> true
            }

            preferencesHelper.putBoolean("IS_FOB_CHECKED_ALL", newValue)
            preferencesHelper.putBoolean("IS_FOB_CHECKED_INCREASING", newIncreaseValue)
            it.copy(isAllOddChecked = newValue, isIncreaseOddChecked = newIncreaseValue, isPlayButtonEnabled = false)
        }
    }

    fun toggleIncreasingChecked() {
        val newValue = uiState.value.isIncreaseOddChecked.not()
        // Persisted before the state change so restoreCheckboxes reads the same value later.
        preferencesHelper.putBoolean("IS_FOB_CHECKED_INCREASING", newValue)
        _uiState.update { it.copy(isIncreaseOddChecked = newValue, isPlayButtonEnabled = false) }
    }

    internal fun updateCalculation() {
        val fobCalculation = fobRepository.calculation()

        // Below the minimum gives MISLI_BELOW_MIN, above the maximum MISLI_ABOVE_MAX, else 0;
        // amountError carries the crossed bound, so misli 0 with a minimum of 1 shows "1".
        val misliErrorNo = if (fobCalculation.misli < fobRepository.minMisli()) FobErrorTexts.MISLI_BELOW_MIN
        else if (fobCalculation.misli > fobRepository.maxMisli()) FobErrorTexts.MISLI_ABOVE_MAX else 0

        val amountError: Number = if (fobCalculation.misli < fobRepository.minMisli()) fobRepository.minMisli()
        else if (fobCalculation.misli > fobRepository.maxMisli()) fobRepository.maxMisli() else 0
        val fobItems = fobRepository.selectionsFlow().value.values
        val min = fobRepository.minMisli()
        // Same earning cap as setCombineAmount, truncated to Int.
        val max = (AppConfig.fob.fobCombineMaxEarning / fobCalculation.totalOdd).toInt()
        // A single selection uses its own maxMisli or the repository maximum; combinations take
        // the smaller of the cap and the repository maximum.
        val finalMaxCombineValue: Number = (
                if (fobItems.isSingleCollection()) fobItems.firstOrNull()?.maxMisli ?: fobRepository.maxMisli()
                else if (max < fobRepository.maxMisli()) max else fobRepository.maxMisli())

        _uiState.update {
            it.copy(
                amountModel = FobAmountModel(
                    couponAmount = fobCalculation.ticketCost.toDouble().toCurrency().orDash(),
                    totalOdd = if (fobRepository.isClosingOdd())
                        "Kapanış Oranı"
                    else
                        fobCalculation.totalOdd.toTotalOddText(),
                    maxEarning = if (fobRepository.isClosingOdd()) "-" else fobCalculation.maxEarning.toCurrency().orDash(),
                    totalSuperOdd = when {
                        // Super fields stay blank unless the calculation has a positive super odd
                        // and earning.
                        fobCalculation.superTotalOdd <= 0.0 -> ""
                        fobRepository.isClosingOdd() -> "Kapanış Oranı"
                        else -> fobCalculation.superTotalOdd.toTotalOddText()
                    },
                    superOddMaxEarning = when {
                        fobRepository.isClosingOdd() || !(fobCalculation.superOddMaxEarning > 0.0) -> ""
                        else -> fobCalculation.superOddMaxEarning.toCurrency().orDash()
                    },
                    warningMinMaxAmountResId = misliErrorNo,
                    warningMinMaxAmountValue = amountError.toInt().toString(),
                    minPrice = min.toInt(),
                    maxPrice = finalMaxCombineValue.toInt()
                ),
            )
        }
        // Called last so the earning limits read the same repository state just formatted.
        updateEarningLimits()
    }

    companion object
}
