/*
 * Sends marketing data to Adjust and Crashlytics. It tags Crashlytics reports and Adjust events
 * with the logged-in member's identifiers. The generic event methods run only when Google or
 * Huawei mobile services are present. Purchases pick their event token from EventTrackerHolder for
 * the current activity.
 */
package app.support2

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belvavik.android.BelvavikApp
import app.support.ServiceAvailability
import app.util2.orDefault

class MarketingHelper {

  companion object {
    private var instance: MarketingHelper? = null
    /**
     * The instance is created on first call and reused after that.
     */
    fun getInstance(): MarketingHelper {
      if (instance == null) {
        instance = MarketingHelper()
      }
      return instance as MarketingHelper
    }
  }

    fun setCrashlyticsUserKeys() {
      // Nothing is written when no one is logged in, so keys from an earlier session stay as they
      // were.
      if (BelvavikApp.isLoggedIn()) {
        FirebaseCrashlytics.getInstance().setCustomKey("user_MemberCode", BelvavikApp.member?.externalId.orDefault())
        FirebaseCrashlytics.getInstance().setCustomKey("user_Username", BelvavikApp.member?.username.orDefault())
      }
    }

    fun trackAdjustEvent(eventToken: String?) {
        // If neither Google nor Huawei services are available, the event is dropped silently.
        if (ServiceAvailability.isGmsAvailable(BelvavikApp.appContext) || ServiceAvailability.isHmsAvailable(BelvavikApp.appContext)) {
            var event = AdjustEvent(eventToken)
            if (BelvavikApp.isLoggedIn()) {
                event.setCallbackId(BelvavikApp.member?.externalId.orDefault())
                event.addCallbackParameter("user_id",BelvavikApp.member?.externalId.orDefault())
                // The global parameter is also attached to every later Adjust event, including
                // purchases tracked without it.
                Adjust.addGlobalCallbackParameter("user_id",BelvavikApp.member?.externalId.orDefault())
            }

            Adjust.trackEvent(event)
        }
    }

    fun trackAdjustEventWithParams(eventToken: String, vararg callbackParameters: Pair<String, String>) {
        if (ServiceAvailability.isGmsAvailable(BelvavikApp.appContext) || ServiceAvailability.isHmsAvailable(BelvavikApp.appContext)) {
            val event = AdjustEvent(eventToken)
            if (BelvavikApp.isLoggedIn()) {
                val externalId = BelvavikApp.member?.externalId.orDefault()
                event.setCallbackId(externalId)
                event.addCallbackParameter("user_id",externalId)
                Adjust.addGlobalCallbackParameter("user_id",externalId)
            }

            // Caller pairs are added after user_id.
            callbackParameters.forEach {
                event.addCallbackParameter(it.first, it.second)
            }

            Adjust.trackEvent(event)
        }
    }
    fun trackPurchase(orderId: String, revenue: Double) {
        // With no current activity the purchase is not tracked and nothing is reported.
        val eventTracker = EventTrackerHolder.getOrCreate(BelvavikApp.currentActivity ?: return)
        // The threshold includes 500: revenue 500.0 gives PURCHASE_500_TRY, while 499.99 gives
        // PURCHASE. The revenue itself is always sent in TRY.
        val requestCode = if (revenue >= 500) "PURCHASE_500_TRY" else "PURCHASE"
        val adjustEvent = AdjustEvent(eventTracker.getEventToken(requestCode))
        adjustEvent.setRevenue(revenue, "TRY")
        adjustEvent.setOrderId(orderId)
        Adjust.trackEvent(adjustEvent)
    }

}
