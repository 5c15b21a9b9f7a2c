/*
 * Loads lottery coupons, status-filtered coupons and the member balance through repositories, each
 * flow collected by a collector that writes back into this view model's state. The state flows are
 * mutable only within the module so collectors can update them, while outside callers get
 * read-only views. Tab setters change state that the next load reads, and buildCouponWebUrl reads
 * the coupons from the last fetch.
 */
package coupons

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coupons.openingodd.OpeningOddCouponsUiState
import app.support2.PreferencesHelper
import app.util2.concatWith
import app.util2.launchWithErrorCallback
import app.util2.orDefault
import app.viewmodel.BaseViewModel
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.coupons.LotteryCouponDto
import com.belvavik.android.data.dto.user.BalanceDto
import betting.CouponFilter
import betting.GameType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lottery.coupons.ui.LotteryCouponsUiState
import repository.CouponsRepository
import repository.UserRepository

class LotteryCouponsViewModel(
    private val userRepository: UserRepository,
    private val couponsRepository: CouponsRepository,
    internal val preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    internal val couponsState = MutableStateFlow(OpeningOddCouponsUiState())
    val couponsFlow = couponsState.asStateFlow()

    internal val lotteryState = MutableStateFlow(LotteryCouponsUiState())
    val lotteryFlow = lotteryState.asStateFlow()

    internal val mutableBalanceLiveData = MutableLiveData<String?>()
    val balanceLiveData: LiveData<String?>
        get() = mutableBalanceLiveData

    /**
     * Called by the balance and coupon-list collectors when they see an auth error code.
     */
    internal fun onAuthError() {
        onSessionExpired()
    }

    private fun clearLotteryLoading(error: Throwable) {
        lotteryState.update { it.copy(isLoading = false, coupons = null) }
    }

    fun fetchCoupons() {
        // If the block throws, clearLotteryLoading ends loading and drops any stored coupons.
        launchWithErrorCallback(onError = ::clearLotteryLoading) {
            lotteryState.update { it.copy(isLoading = true) }
            // from 30 days ago until one day ahead
            val startTime = BelvavikApp.currentDate.time - 2592000000L
            // Start is 30 × 86,400,000 = 2,592,000,000 ms back and end one day ahead, a 31-day
            // window.
            val endTime = BelvavikApp.currentDate.time + 86400000L
            val externalId = BelvavikApp.member?.externalId.orDefault()
            // The tab chosen via setLotteryType decides which game type is requested.
            val gameType = lotteryState.value.selectedTab.serviceKey
            couponsRepository.getLotteryCoupons(
                externalId = externalId,
                startTime = startTime,
                endTime = endTime,
                gameType = gameType,
                count = 100
            ).collect(CouponListCollector(this@LotteryCouponsViewModel))
        }
    }

    private fun clearCouponsLoading(error: Throwable) {
        couponsState.update { it.copy(isLoading = false, couponList = emptyList()) }
    }

    fun loadCouponsByStatus() {
        launchWithErrorCallback(onError = ::clearCouponsLoading) {
            couponsState.update { it.copy(isLoading = true) }
            // from 30 days ago until one day ahead
            val startTime = BelvavikApp.currentDate.time - 2592000000L
            val endTime = BelvavikApp.currentDate.time + 86400000L
            // isTabWaiting, set by setCouponsRefreshing, picks the status: true asks for CREATED
            // coupons, false for FAILED.
            val status = when (couponsState.value.isTabWaiting) {
                true -> "CREATED"
                false -> "FAILED"
            }
            couponsRepository.getCouponsByStatus(status, startTime, endTime)
                .collect(CouponStatusCollector(this@LotteryCouponsViewModel))
        }
    }

    fun loadBalance() {
        viewModelScope.launch {
            try {
                // Any exception during collection, including a failed cast in BalanceCollector, is
                // swallowed, so the balance simply keeps its last value.
                userRepository.getBalance().collect(BalanceCollector(this@LotteryCouponsViewModel))
            } catch (ignored: Exception) {
                // balance loading failures are ignored
            }
        }
    }


    fun buildCouponWebUrl(coupon: LotteryCouponDto): String {
        val baseUrl = "https://www.tickets-portal.example/sayisal-biletlerim-webview"
        // Only the two ten-number game types get a launch URL, from the detailUrls entry with the
        // same gameId; other games use an empty string.
        val launchUrl =
            if (coupon.gameId == GameType.FAST_TEN_NUMBER.id || coupon.gameId == GameType.TEN_NUMBER.id) {
                val game = lotteryState.value.coupons?.detailUrls?.firstOrNull { it.gameId == coupon.gameId }
                game?.gameUrl.orDefault()
            } else {
                ""
            }

        // Parameters are joined with & after ?, e.g. emn=X&sessionToken=Y&...; only launchUrl is
        // percent-encoded, and sessionToken and pvd come from the last fetchCoupons result,
        // defaulted if none is stored.
        return baseUrl.concatWith("?").concatWith(listOf(
            "emn=${BelvavikApp.member?.externalId.orDefault()}",
            "sessionToken=${lotteryState.value.coupons?.uuidToken.orDefault()}",
            "pvd=${lotteryState.value.coupons?.pvd.orDefault()}",
            "ticketId=${coupon.ticketId.orDefault()}",
            "gameId=${coupon.gameId.orDefault()}",
            "launchUrl=${Uri.encode(launchUrl)}"
        ).joinToString(separator = "&"))
    }

    fun setLotteryType(type: CouponFilter) {
        lotteryState.update { it.copy(selectedTab = type) }
    }

    fun setCouponsRefreshing(refreshing: Boolean) {
        couponsState.update { it.copy(isTabWaiting = refreshing) }
    }
}
