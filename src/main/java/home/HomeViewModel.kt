/*
 * Drives a home screen by holding one HomeUiState in a private MutableStateFlow, which the UI
 * reads through uiStateFlow; every state change goes through update with copy. Construction and
 * startLoading start seven fetches that each collect a repository or use-case flow and write their
 * own slice of the state. Each fetch marks its fetchStatus key on its first emission or in its
 * error callback. Dismissals and the balance banner store ids or timestamps in PreferencesHelper,
 * and later fetches and checks read them to decide what to show again. fetchPredefinedCoupons
 * chooses a race id and hands it to selectRace, which loads and ranks that race's coupons.
 */
package home

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.alleto.Analytics
import app.alleto.JalvedorManager
import app.alleto.DynamicLinksManager
import app.home.HomeUiState
import app.mapper.PrivoMexMapper
import app.mapper.RaceMapper
import app.privomex.BalanceUseCase
import app.privomex.PreparePrivoMexPlayUseCase
import app.privomex.TjkListUseCase
import repository.ContentRepository
import repository.FobRepository
import repository.GamblingRepository
import repository.TjkRepository
import app.support2.EventTrackerHolder
import app.support2.MarketingHelper
import app.support2.PreferencesHelper
import app.support2.PushNotificationManager
import betting.BannerType
import betting.BetType
import app.util2.DateUtils
import app.util2.TextUtils2
import app.util2.firstItemOrNull
import app.util2.launchWithErrorCallback
import app.util2.orFalse
import app.util2.orZero
import app.util2.orZeroValue
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.models.privomex.PrivoMexCardUiModel
import com.belvavik.android.models.privomex.PrivoMexRace
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.distinctUntilChanged

class HomeViewModel(
    private val contentRepository: ContentRepository,
    private val tjkRepository: TjkRepository,
    private val getPrivoMexUseCase: TjkListUseCase,
    private val preparePrivoMexPlayUseCase: PreparePrivoMexPlayUseCase,
    private val getUserBalanceUseCase: BalanceUseCase,
    private val fobRepository: FobRepository,
    private val gamblingRepository: GamblingRepository,
    val preferencesHelper: PreferencesHelper,
    private val tjkManager: JalvedorManager
) : BaseViewModel() {

    /**
     * The placeholder stays up until every one of these seven keys is true. Each fetch flips its
     * key on its first emission or on failure, and a key never returns to false.
     */
    private val fetchStatus = mutableMapOf(
        "fetch_banner" to false,
        "fetch_race" to false,
        "fetch_slider_banner" to false,
        "fetch_popup" to false,
        "fetch_important_announcement" to false,
        "fetch_predefined_coupons" to false,
        "fetch_virtual_games" to false
    )

    /**
     * Created on first use, so neither mapper exists until a race list or a coupon list is first
     * mapped.
     */
    private val raceMapperDelegate by lazy { RaceMapper() }
    private val couponMapperDelegate by lazy { PrivoMexMapper() }

    /**
     * Kept private so that only this class writes state, while uiStateFlow exposes the same value
     * read-only.
     */
    private val uiState = MutableStateFlow(HomeUiState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Each call starts its own coroutine and returns at once, so this order does not decide the
     * order in which results arrive.
     */
    init {
        fetchVirtualGames()
        fetchBanners()
        fetchRaces()
        fetchSliderBanners()
        fetchPopups()
        fetchAnnouncements()
        fetchPredefinedCoupons()
    }

    /**
     * Touches only notifications and fobRepository; uiState is left unchanged.
     */
    fun clearSession() {
        PushNotificationManager.disableNotifications()
        fobRepository.clear()
    }

    /**
     * checkBalanceBanner measures its one-day wait from the timestamp stored here.
     */
    fun dismissBalanceBanner() {
        preferencesHelper.putLong("last_balance_banner_shown", System.currentTimeMillis())
        uiState.update { it.copy(showBalanceBanner = false) }
    }

    /**
     * An unknown type does nothing. For popups and announcements, the id is stored so that the
     * matching fetch skips that same item later; a null identifier is stored as
     * identifier.orZero().
     */
    fun dismissBanner(type: String, identifier: Int? = 0) {
        when (type) {
            "dismiss_reminder" -> uiState.update { it.copy(showReminderNotification = false) }
            "dismiss_welcome" -> uiState.update { it.copy(showWelcomeSheet = false) }
            "dismiss_popup" -> {
                preferencesHelper.putInt("LAST_VIEWED_POPUP_ID", identifier.orZero())
                uiState.update { it.copy(showPopup = false) }
            }
            "dismiss_announcement" -> {
                preferencesHelper.putInt("IMPORTANT_ANNOUNCEMENT", identifier.orZero())
                uiState.update { it.copy(showImportantAnnouncement = false) }
            }
        }
    }

    /**
     * Dismissing with the clicked id stops fetchAnnouncements from showing this announcement
     * again.
     */
    fun onAnnouncementClick(url: String, id: Int) {
        DynamicLinksManager.getInstance().handleUrl(url)
        dismissBanner("dismiss_announcement", id)
    }

    /**
     * Any key other than the exact welcome result is ignored and leaves the sheet as it is.
     */
    fun onWelcomeResult(resultKey: String) {
        if (resultKey == "RESULT_BUNDLE_WELCOME") {
            uiState.update { it.copy(showWelcomeSheet = true) }
        }
    }

    /**
     * A couponId that is not in the current predefinedCoupons returns without any state change.
     */
    fun onCouponSelected(couponId: String, isJalvedorEmpty: Boolean = false) {
        val currentState = uiState.value
        val couponModel =
            currentState.privoMexWrapper.predefinedCoupons.find { it.couponId == couponId }
                ?: return

        // An empty jalvedor, or a caller saying the user agreed to discard it, lets the coupon play
        // directly. Otherwise the confirmation sheet is shown instead.
        if (tjkManager.isEmpty() || isJalvedorEmpty) {
            // Only the Musterek variant can be played; any other variant returns here before the
            // jalvedor is cleared.
            val musterek = couponModel as? PrivoMexCardUiModel.Musterek ?: return

            // The jalvedor is cleared before playing so the coupon's selections replace, rather
            // than merge with, the old ones.
            tjkManager.clear()
            // Shared by the thrown-error path and the isError emission, so both hide the alert and
            // raise isShowNotAddedCoupon.
            val onPlayError = {
                uiState.update {
                    it.copy(
                        privoMexWrapper = it.privoMexWrapper.copy(
                            isShowJalvedorAlert = false,
                            isShowNotAddedCoupon = true
                        )
                    )
                }
            }
            launchWithErrorCallback({ onPlayError() }) {
                // Each emission is handled, and a successful one stores its jalvedorBundleString
                // in the wrapper.
                preparePrivoMexPlayUseCase.playCoupon(musterek).collect { coupon ->
                    if (coupon.isError) {
                        onPlayError()
                    } else {
                        uiState.update {
                            it.copy(
                                privoMexWrapper = it.privoMexWrapper.copy(
                                    isShowJalvedorAlert = false,
                                    isShowNotAddedCoupon = false,
                                    jalvedorBundleString = coupon.jalvedorBundleString
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // The jalvedor already has selections, so ask before replacing them.
            uiState.update {
                // playableCouponId records which coupon is waiting for the user's confirmation.
                it.copy(
                    privoMexWrapper = it.privoMexWrapper.copy(
                        isShowJalvedorAlert = true,
                        isShowNotAddedCoupon = false,
                        playableCouponId = couponId
                    )
                )
            }
        }
    }

    /**
     * Only the two dialog flags are reset; playableCouponId and jalvedorBundleString keep their
     * values.
     */
    fun clearCouponSelection() {
        uiState.update {
            it.copy(
                privoMexWrapper = it.privoMexWrapper.copy(
                    isShowJalvedorAlert = false,
                    isShowNotAddedCoupon = false
                )
            )
        }
    }

    /**
     * The first call (stored value 0) only seeds the timestamp at six calendar months before
     * BelvavikApp.currentDate and shows nothing; later calls compare against that seed.
     */
    fun checkNotificationReminder() {
        val lastShowTime = preferencesHelper.getLong("LAST_NOTIFICATION_REMINDER_SHOW_TIME", 0L)

        if (lastShowTime == 0L) {
            val oldTime = Calendar.getInstance()
            oldTime.time = BelvavikApp.currentDate
            oldTime.add(Calendar.MONTH, -6)
            preferencesHelper.putLong("LAST_NOTIFICATION_REMINDER_SHOW_TIME", oldTime.time.time)
            return
        }

        // The window is 6 × 30 days = 180 days = 15,552,000,000 ms. The 6L makes the whole product
        // Long, because the value exceeds Int's maximum of about 2.1 billion.
        val is6MonthsExpired = DateUtils.isExpired(Date(lastShowTime), 6L * 30 * 24 * 60 * 60 * 1000)
        if (!is6MonthsExpired) return

        // The show time is saved before the flag is raised, so the next reminder waits another 180
        // days.
        preferencesHelper.putLong(
            "LAST_NOTIFICATION_REMINDER_SHOW_TIME",
            BelvavikApp.currentDate.time
        )
        uiState.update { it.copy(showReminderNotification = true) }
    }

    /**
     * A missing member or balance counts as 0.0 and qualifies. Example: last shown at 10:00
     * yesterday and now 09:00 gives 23 h, which is less than 24 h, so nothing is shown. Each
     * qualifying call launches its own delayed update.
     */
    fun checkBalanceBanner() {
        val userBalance = BelvavikApp.member?.balance?.totalAmount ?: 0.0
        if (userBalance <= 1.0) {
            val lastShown = preferencesHelper.getLong("last_balance_banner_shown", 0L)
            // 86,400,000 ms.
            val oneDayMs = 24 * 60 * 60 * 1000L
            val currentTime = System.currentTimeMillis()
            if (lastShown == 0L || (currentTime - lastShown >= oneDayMs)) {
                viewModelScope.launch {
                    delay(5000L)
                    uiState.update { it.copy(showBalanceBanner = true) }
                }
            }
        } else {
            // Resetting to 0 makes the banner eligible at once if the balance later falls to 1.0
            // or below.
            preferencesHelper.putLong("last_balance_banner_shown", 0L)
        }
    }

    /**
     * With PRIVACY_NAME set, the name is masked. With no member, member?.id.toString() yields the
     * text "null" for userId.
     */
    fun refreshUserInfo() {
        val name = if (preferencesHelper.getBoolean("PRIVACY_NAME", false)) {
            "*****"
        } else {
            TextUtils2.orDefault(BelvavikApp.member?.displayedRealName)
        }

        uiState.update {
            it.copy(
                isLoggedIn = BelvavikApp.isLoggedIn(),
                userId = BelvavikApp.member?.id.toString(),
                userName = name,
                userSegment = BelvavikApp.member?.monetaryGroup ?: "BASE",
                isSharePersonalData = Analytics.isPersonalDataShared()
            )
        }
    }

    /**
     * distinctUntilChanged drops repeated identical labels, so the banner check does not rerun for
     * the same value. An empty label skips the check. This fetch does not touch fetchStatus.
     */
    fun fetchUserBalance() {
        launchWithErrorCallback(::onBalanceError) {
            getUserBalanceUseCase.fetchBalanceLabel(Unit).distinctUntilChanged().collect { balance ->
                uiState.update { it.copy(balance = balance) }
                if (balance.isNotEmpty()) {
                    checkBalanceBanner()
                }
            }
        }
    }

    /**
     * The key is marked before data is read, so an emission with null data still counts as
     * reported and leaves staticBanner unchanged. Example: priorities 3, 1 and 2 select the banner
     * with priority 1.
     */
    private fun fetchBanners() {
        val errorCallback = ::onBannerError

        launchWithErrorCallback(errorCallback) {
            contentRepository.getBanners(BannerType.TJK_MOBILE_HOMEPAGE.type).collect { state ->
                updateFetchStatus("fetch_banner")
                state.data?.let { bannerList ->
                    val selectedBanner = bannerList.sortedBy { it.priority }.firstItemOrNull()
                    uiState.update { it.copy(staticBanner = selectedBanner) }
                }
            }
        }
    }

    /**
     * The list keeps repository order and is cut to RACE_LIMIT (8) before mapping, so at most 8
     * races are mapped.
     */
    private fun fetchRaces() {
        val errorCallback = ::onRaceError

        launchWithErrorCallback(errorCallback) {
            tjkRepository.getRaces().collect { state ->
                updateFetchStatus("fetch_race")
                state.data?.let { races ->
                    val slicedRaces = races
                        .take(RACE_LIMIT)
                        .map { raceMapperDelegate.mapRace(it) }
                    uiState.update { it.copy(raceList = slicedRaces) }
                }
            }
        }
    }

    /**
     * sortedBy is stable, so banners with equal priority keep the repository's order.
     */
    fun fetchSliderBanners() {
        val errorCallback = ::onSliderBannerError

        launchWithErrorCallback(errorCallback) {
            contentRepository.getBanners(BannerType.TJK_MOBILE_BANNER.type).collect { state ->
                updateFetchStatus("fetch_slider_banner")
                state.data?.let { bannerList ->
                    uiState.update { it.copy(sliderBannerList = bannerList.sortedBy { item -> item.priority }) }
                }
            }
        }
    }

    /**
     * When logged out, the key is marked immediately and no request is made. When logged in, only
     * the first popup is considered, and it is suppressed if its id equals the one stored by
     * dismissBanner.
     */
    fun fetchPopups() {
        if(!BelvavikApp.isLoggedIn()) {
            updateFetchStatus("fetch_popup")
            return
        }
        
        val errorCallback = ::onPopupError

        launchWithErrorCallback(errorCallback) {
            contentRepository.getBanners(BannerType.MOBILE_POPUP.type).collect { state ->
                updateFetchStatus("fetch_popup")
                state.data?.let { popupList ->
                    val latestPopup = popupList.firstItemOrNull()

                    if (latestPopup != null) {
                        val lastViewedId = preferencesHelper.getInt("LAST_VIEWED_POPUP_ID", 0)
                        if (lastViewedId == latestPopup.id) return@collect
                    }

                    // An empty list shows nothing and leaves the state as it was.
                    val popupToShow = popupList.firstItemOrNull() ?: return@collect
                    uiState.update {
                        it.copy(
                            popupBanner = popupToShow,
                            showPopup = true
                        )
                    }
                }
            }
        }
    }

    /**
     * An announcement is shown when it has no id or its id differs from the stored one. Example:
     * stored 12 and received 12 shows nothing, while received 13 shows it.
     */
    fun fetchAnnouncements() {
        val errorCallback = ::onAnnouncementError

        launchWithErrorCallback(errorCallback) {
            contentRepository.getImportantAnnouncement().collect { state ->
                updateFetchStatus("fetch_important_announcement")
                state.data?.let { announcement ->
                    val lastSeenId = preferencesHelper.getInt("IMPORTANT_ANNOUNCEMENT", 0)
                    if (announcement.id == null || lastSeenId != announcement.id) {
                        uiState.update {
                            it.copy(
                                importantAnnouncement = announcement,
                                showImportantAnnouncement = true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Null game lists become empty lists. getLotteryGames runs inside the update lambda, which
     * MutableStateFlow.update may run more than once.
     */
    fun fetchVirtualGames() {
        val errorCallback = ::onVirtualGamesError

        launchWithErrorCallback(errorCallback) {
            gamblingRepository.getHomeScreenGames().collect { state ->
                updateFetchStatus("fetch_virtual_games")
                state.data?.let { data ->
                    val sortedDbox = data.dboxGameList
                        ?.sortedBy { it.priority }
                        .orEmpty()

                    val sortedVirtual = data.solriDexList
                        ?.sortedBy { it.priority }
                        .orEmpty()

                    uiState.update {
                        it.copy(
                            dboxGameList = sortedDbox,
                            solriDexList = sortedVirtual,
                            lotteryGames = gamblingRepository.getLotteryGames()
                        )
                    }
                }
            }
        }
    }

    /**
     * Each error handler marks its key so that a failed source cannot keep the placeholder up.
     * This one also clears the static banner.
     */
    private fun onBannerError(throwable: Throwable) {
        uiState.update { it.copy(staticBanner = null) }
        updateFetchStatus("fetch_banner")
    }

    private fun onRaceError(throwable: Throwable) {
        uiState.update { it.copy(raceList = emptyList()) }
        updateFetchStatus("fetch_race")
    }

    private fun onSliderBannerError(throwable: Throwable) {
        uiState.update { it.copy(sliderBannerList = emptyList()) }
        updateFetchStatus("fetch_slider_banner")
    }

    /**
     * The announcement and popup handlers only mark their key and leave the existing state as it
     * is.
     */
    private fun onAnnouncementError(throwable: Throwable) {
        updateFetchStatus("fetch_important_announcement")
    }

    private fun onPopupError(throwable: Throwable) {
        updateFetchStatus("fetch_popup")
    }

    private fun onVirtualGamesError(throwable: Throwable) {
        uiState.update { it.copy(dboxGameList = emptyList(), solriDexList = emptyList()) }
        updateFetchStatus("fetch_virtual_games")
    }

    /**
     * A null or blank link does nothing and logs no event. The same values go out under two key
     * spellings. A null identifier produces the slot text "banner_null". The balance is added only
     * for logged-in members who share personal data.
     */
    fun onBannerClick(identifier: Int? = null, banner: BannerDto) {
        banner.link?.let { link ->
            if(!link.isBlank()) {
                DynamicLinksManager.getInstance().handleUrlWithPrefs(link, preferencesHelper)

                val params = bundleOf().apply {
                    putString("cpromotion_id", TextUtils2.orDefault(banner.id.toString()))
                    putString("PROMOTION_ID", TextUtils2.orDefault(banner.id.toString()))
                    putString("ccreative_slot", TextUtils2.orDefault("banner_$identifier"))
                    putString("CREATIVE_SLOT", TextUtils2.orDefault("banner_$identifier"))
                    putString("ccreative_name", TextUtils2.orDefault(banner.bannerUrl))
                    putString("CREATIVE_NAME", TextUtils2.orDefault(banner.bannerUrl))

                    if (BelvavikApp.isLoggedIn()) {
                        putString("loginStatus", "member")

                        if (Analytics.isPersonalDataShared()) {
                            putString("external_member_id", TextUtils2.orDefault(BelvavikApp.member?.externalId))
                            putString("userBalance", BelvavikApp.member?.balance?.totalAmount.orZeroValue().toString())
                        } else {
                            putString("external_member_id", "private")
                        }
                    } else {
                        putString("loginStatus", "guest")
                        putString("external_member_id", "guest")
                    }
                }

                Analytics.logEvent("select_promotion", params)
            }
        }
    }

    /**
     * A null or empty url is ignored.
     */
    fun openLink(url: String?) {
        url?.let {
            if (it.isNotEmpty()) {
                DynamicLinksManager.getInstance().handleUrlWithPrefs(TextUtils2.orDefault(it), preferencesHelper)
            }
        }
    }

    /**
     * Sends two events: an analytics event named by ga4title, and a marketing event whose token is
     * looked up from adjustToken.
     */
    fun onNavMenuClick(context: Context, adjustToken: String, ga4title: String) {
        Analytics.logEventWithParams("nav_menu_click", "nav_menu_name" to ga4title)
        MarketingHelper.getInstance().trackAdjustEvent(EventTrackerHolder.getOrCreate(context).getEventToken(adjustToken))
    }

    /**
     * The fetches return immediately, so isRefreshing stays true for a fixed 1500 ms whether or
     * not the data has arrived. Keys already set in fetchStatus stay true, so the placeholder does
     * not come back.
     */
    fun startLoading() {
        viewModelScope.launch {
            uiState.update { it.copy(isRefreshing = true) }

            fetchVirtualGames()
            fetchBanners()
            fetchRaces()
            fetchPopups()
            fetchSliderBanners()
            fetchAnnouncements()
            fetchPredefinedCoupons()
            delay(1500L)

            uiState.update { it.copy(isRefreshing = false) }
        }
    }

    // The placeholder is hidden once every source has reported back.
    fun updateFetchStatus(key: String) {
        // Marking a key twice has no further effect. The placeholder hides on the call that makes
        // the last of the seven keys true.
        fetchStatus[key] = true
        if (fetchStatus.all { it.value }) {
            uiState.update {
                it.copy(
                    showPlaceholder = false
                )
            }
        }
    }

    /**
     * The selected id and the cleared bundle string are applied before loading, so the UI reflects
     * the choice at once. Only the first emission is read, and errors are ignored, leaving the
     * previous coupons in place.
     */
    fun selectRace(raceId: Int) {
        uiState.update {
            it.copy(
                privoMexWrapper = it.privoMexWrapper.copy(
                    selectedRaceId = raceId,
                    jalvedorBundleString = ""
                )
            )
        }

        launchWithErrorCallback(::ignoreError) {
            val response = getPrivoMexUseCase.fetchTjkList(raceId).first()
            val rawData = response.data ?: emptyList()

            if (rawData.isEmpty()) {
                uiState.update {
                    it.copy(
                        privoMexWrapper = it.privoMexWrapper.copy(
                            predefinedCoupons = emptyList()
                        )
                    )
                }
                return@launchWithErrorCallback
            }

            // indexOf returns -1 for a type not in this list, so such types sort ahead of
            // ALTILI_GANYAN. Example: GANYAN, an unlisted type and UCLU_GANYAN get 9, -1 and 3,
            // giving the order unlisted, UCLU_GANYAN, GANYAN, and take(5) then keeps the first
            // five.
            val priorityOrder = listOf(
                BetType.ALTILI_GANYAN.type,
                BetType.BESLI_GANYAN.type,
                BetType.DORTLU_GANYAN.type,
                BetType.UCLU_GANYAN.type,
                BetType.CIFTE_BAHIS.type,
                BetType.SIRALI_IKILI_BAHIS.type,
                BetType.IKILI_BAHIS.type,
                BetType.PLASE.type,
                BetType.GANYAN_PLASE.type,
                BetType.GANYAN.type
            )

            val sortedData = rawData
                .sortedBy { priorityOrder.indexOf(it.betTypeId) }
                .take(5)
                .map { couponMapperDelegate.mapCoupon(it) }

            uiState.update {
                it.copy(
                    privoMexWrapper = it.privoMexWrapper.copy(
                        predefinedCoupons = sortedData
                    )
                )
            }
        }
    }

    /**
     * isDemo wins over isFromSlider when both are true.
     */
    fun trackDboxPlay(context: Context, isDemo: Boolean, isFromSlider: Boolean = false) {
        val event = when {
            isDemo -> "DBOX_DEMO"
            isFromSlider -> "DBOX_SLIDER"
            else -> "DBOX_PLAY"
        }
        MarketingHelper.getInstance().trackAdjustEvent(EventTrackerHolder.getOrCreate(context).getEventToken(event))
    }

    /**
     * The event name favours demo, but the parameter key depends only on isSlider, so a demo from
     * the slider logs kazi_kazan_dene with slider_name.
     */
    fun trackKaziKazanClick(isDemo: Boolean, isSlider: Boolean, name: String) {
        val eventName = when {
            isDemo -> "kazi_kazan_dene"
            isSlider -> "kaz\u0131_kazan_slider_click"
            else -> "kazi_kazan_oyna"
        }
        val params = if (isSlider) {
            "slider_name" to name
        } else {
            "game" to name
        }
        Analytics.logEventWithParams(eventName, params)
    }

    /**
     * The bundle string is cleared before the request. Null or empty data returns after marking
     * the key, leaving raceList unchanged. Foreign venues use their name, and others use their
     * city.
     */
    fun fetchPredefinedCoupons() {
        uiState.update { state ->
            state.copy(privoMexWrapper = state.privoMexWrapper.copy(jalvedorBundleString = ""))
        }

        val errorCallback = ::onPredefinedCouponsError

        launchWithErrorCallback(errorCallback) {
            tjkRepository.getPrivoMexRaces().collect { response ->
                updateFetchStatus("fetch_predefined_coupons")
                val rawData = response.data ?: return@collect

                if (rawData.isEmpty()) {
                    return@collect
                }

                val modelList = rawData.map { item ->
                    val belvavik = item.belvavik
                    PrivoMexRace(
                        raceId = item.raceId.orZero(),
                        raceName = if (belvavik?.isForeign.orFalse()) TextUtils2.orDefault(item.belvavik?.name) else TextUtils2.orDefault(item.belvavik?.city)
                    )
                }

                uiState.update { state ->
                    state.copy(privoMexWrapper = state.privoMexWrapper.copy(jalvedorBundleString = "", raceList = modelList))
                }

                // The current selection is kept if that race is still listed; otherwise the first
                // race is used, and a null raceId becomes 0. Every non-empty emission therefore
                // triggers a coupon load through selectRace.
                val currentRaceId = uiState.value.privoMexWrapper.selectedRaceId
                val targetRaceId = rawData.find { it.raceId == currentRaceId }?.raceId
                    ?: rawData.firstItemOrNull()?.raceId.orZero()

                selectRace(targetRaceId)
            }
        }
    }

    /**
     * Only the key is marked; the race list and coupons keep their previous values.
     */
    private fun onPredefinedCouponsError(throwable: Throwable) {
        updateFetchStatus("fetch_predefined_coupons")
    }

    /**
     * Used by selectRace, so a failed coupon load changes nothing.
     */
    private fun ignoreError(throwable: Throwable) {
    }

    /**
     * An empty balance label is also what fetchUserBalance treats as having no balance to check.
     */
    private fun onBalanceError(throwable: Throwable) {
        uiState.update { it.copy(balance = "") }
    }

    companion object {
        /**
         * Caps the number of races shown by fetchRaces.
         */
        private const val RACE_LIMIT = 8
    }
}
