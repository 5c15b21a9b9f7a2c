/*
 * Gives screen view models a shared base that publishes update types, refresh signals and logout
 * signals through LiveData, masks balance and name text by privacy preferences, and sends
 * analytics. The LiveData outputs are fed by `observeUpdates`, `refresh` and `onSessionExpired`.
 * Analytics events enter through `eventHandler`, which routes them to `sendAnalytics` and
 * sometimes `trackEvent`. `getUpdateTypeUseCase` must be assigned before `observeUpdates` is
 * called, or no updates flow.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.alleto.Analytics
import app.alleto.AnalyticsEvent
import app.privomex.ConfigUseCase
import app.support.MoneyFormat
import app.support2.EventTrackerHolder
import app.support2.MarketingHelper
import app.support2.PreferencesHelper
import app.util2.TextUtils2
import app.util2.scaleAmount

import betting.UpdateType

import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.user.BalanceDto

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The MutableLiveData holders are private and only LiveData views are exposed, so only this class
 * publishes to them.
 */
abstract class BaseViewModel : ViewModel() {
    /**
     * Despite its name, this holds the latest `UpdateType` from the config flow, not a balance.
     */
    private val mutableBalance = MutableLiveData<UpdateType>()
    val updateType : LiveData<UpdateType> = mutableBalance
    private val mutableRefresh = MutableLiveData<Unit>()
    val refresh : LiveData<Unit> = mutableRefresh
    private val mutableLogoutEvent = MutableLiveData<Unit>()
    /** Fires when the server reports the session as expired; the screen bases then log out. */
    val logoutEvent : LiveData<Unit> = mutableLogoutEvent

    /**
     * Subclasses or injection must set this; reading it unset throws, so `observeUpdates` checks
     * first.
     */
    lateinit var getUpdateTypeUseCase: ConfigUseCase

    fun observeUpdates(activityName : String) =
        viewModelScope.launch {
            // Without the use case the coroutine just ends, so calling `observeUpdates` too early
            // silently observes nothing.
            if (::getUpdateTypeUseCase.isInitialized.not())  return@launch
            val fetchConfig : kotlinx.coroutines.flow.Flow<UpdateType> =
                getUpdateTypeUseCase.fetchConfig(activityName).filterNotNull()
            // Collection runs until `viewModelScope` is cancelled when the view model is cleared;
            // each call starts another collector.
            fetchConfig.collect(BalanceCollector(this@BaseViewModel))
        }

    fun maskBalance(
        preferencesHelper: PreferencesHelper,
        balance: BalanceDto
    ): String {

        // When the preference is missing the default is false, so the balance is shown as
        // formatted text.
        return when (preferencesHelper.getBoolean("PRIVACY_BALANCE", false)) {
                    true -> "*****"
                    else -> TextUtils2.addTlSuffix(
                        MoneyFormat.formatNumber(scaleAmount(balance.totalAmount))
                    )
                }
    }

    fun maskName(preferencesHelper: PreferencesHelper, fullName: String): String {
        return when (preferencesHelper.getBoolean("PRIVACY_NAME", false)) {
            true -> "******"
            else -> fullName
        }
    }

    /**
     * Writes with `value`, which LiveData allows only on the main thread; `viewModelScope`
     * launches there by default.
     */
    private class BalanceCollector(val viewModel: BaseViewModel) :
        FlowCollector<UpdateType> {
        override suspend fun emit(value: UpdateType) {
            viewModel.mutableBalance.value = value
        }
    }

    /**
     * LiveData keeps this last Unit, so an observer that subscribes later still receives it once.
     */
    fun refresh() = mutableRefresh.setValue(Unit)

    fun onSessionExpired() = mutableLogoutEvent.setValue(Unit)

    fun trackScreen(screenName: String) = Analytics.logScreenView("screen_view", screenName)

    /**
     * Open so a subclass can replace how analytics events are handled.
     */
    open val eventHandler: (AnalyticsEvent) -> Unit = { event -> handleEvent(event) }
    private fun handleEvent(event: AnalyticsEvent) = when (event) {
        is AnalyticsEvent.LogEvent -> {
            // A balance update is logged under another event name and also tracked.
            if (event.eventName == "update_balance") {
                // The copy keeps the original params and only swaps the event name.
                sendAnalytics(
                    event.copy(
                        eventName = "sanal_oyun_oyna"
                    )
                )
                trackEvent("VIRTUAL_GAMES_PLAY")
            } else {
                sendAnalytics(
                    event
                )
            }
        }
    }

    fun trackEvent(eventKey: String) {
        val marketingHelper = MarketingHelper.getInstance()
        val context = BelvavikApp.appContext

        // With no app context the token is null and is still passed on.
        val token = context?.let {
            EventTrackerHolder.getOrCreate(
                it
            ).getEventToken(eventKey)
        }
        marketingHelper.trackAdjustEvent(token)
    }

    fun sendAnalytics(logEvent: AnalyticsEvent.LogEvent) {
        // Every param value is turned into a string; the list stays mutable so login fields can be
        // appended.
        val value =
            logEvent.params.entries.map { it.key to it.value.toString() }.toMutableList()
        if (BelvavikApp.isLoggedIn()) {
            value.add("loginStatus" to "member")
            // The external id is sent only when personal data sharing is allowed; otherwise a
            // fixed placeholder is used.
            if (Analytics.isPersonalDataShared())
                value.add(
                    "external_member_id" to
                        TextUtils2.normalizeId(BelvavikApp.member?.externalId)
                )
            else
                value.add("external_member_id" to "private")
        } else {
            value.add("loginStatus" to "guest")
            value.add(
                "external_member_id" to "guest"
            )
        }

        // The pairs are spread into the vararg in order: event params first, then login fields.
        Analytics.logEventWithParams(logEvent.eventName, *value.toTypedArray())
    }
}
