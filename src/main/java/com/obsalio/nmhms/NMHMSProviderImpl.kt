/*
 * Implements NMProviderComponent on Huawei Mobile Services. It fetches the push token and
 * advertising ID, turns HMS push messages into Bundles, recognises Obsalio's messages by a data
 * key, and forwards every location and geofence call to one NMLocationHelpers. Token, ad ID,
 * message parsing and install referrer outcomes go back through the callback objects passed in.
 * Token and referrer work runs in a new coroutine, so those calls return before their callbacks
 * fire.
 */
package com.obsalio.nmhms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.huawei.hms.push.RemoteMessage
import com.obsalio.AdIdResult
import com.obsalio.InstallReferrerResult
import com.obsalio.LocationOperationResult
import com.obsalio.NMProviderComponent
import com.obsalio.ObsalioGeofence
import com.obsalio.ObsalioLogger
import com.obsalio.RemoteMessageResult
import com.obsalio.TokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NMHMSProviderImpl(var context: Context) : NMProviderComponent {

    companion object {
        lateinit var appMemory: NMAppMem

        /**
         * Lazily creates one NMAppMem shared by the whole process; the context of the first call
         * is the one kept, and later contexts are ignored.
         */
        fun getAppMemory(context: Context): NMAppMem {
            if (!this::appMemory.isInitialized) appMemory = NMAppMem(context)
            return appMemory
        }

        /**
         * Its presence in the push data map is what marks a message as Obsalio's in
         * isObsalioRemoteMsg.
         */
        const val KEY_PUSH_DATA = "_nm"
    }

    /**
     * Created per instance from the constructor context; every location method below delegates to
     * it.
     */
    private var locationHelper: NMLocationHelpers = NMLocationHelpers(context)

    /**
     * Copies each data entry as a String extra, so keys and values keep their text form in the
     * Bundle.
     */
    private fun getBundleFromRemoteMessage(message: RemoteMessage): Bundle {
        val bundle = Bundle()
        message.dataOfMap.keys.forEach { s: String ->
            bundle.putString(s, message.dataOfMap[s])
        }
        return bundle
    }

    /**
     * Reports exactly one outcome through result: the ID only when the provider is available and
     * limit ad tracking is off, otherwise null with a reason. Any exception from the client
     * becomes an error message instead of propagating.
     */
    override fun getAdId(context: Context, result: AdIdResult) {
        try {
            val isAvailable = AdvertisingIdClient.isAdvertisingIdAvailable(context)
            if (isAvailable) {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                if (!info.isLimitAdTrackingEnabled) {
                    result.onAdIdReceived(info.id, null)
                } else {
                    val error = "AdId cannot be retrieved! Reason :: Limit Ad Tracking is enabled."
                    result.onAdIdReceived(null, error)
                }
            } else {
                val error = "AdId cannot be retrieved! Reason :: Advertising provider is not available."
                result.onAdIdReceived(null, error)
            }
        } catch (e: Exception) {
            val error = "AdId cannot be retrieved! Error :: ${e.message}"
            result.onAdIdReceived(null, error)
        }
    }

    /**
     * Non-HMS objects are rejected with an error through result rather than by throwing.
     */
    override fun getBundleFromRemoteMsg(remoteMessage: Any?, result: RemoteMessageResult) {
        if (remoteMessage is RemoteMessage) {
            val bundle = if (remoteMessage.data == null) {
                result.onRemoteMessageParsed(null, null, "Received push data is null!")
                // Returns after reporting the error so the success callback below is not also
                // called.
                return
            } else {
                getBundleFromRemoteMessage(remoteMessage)
            }
            result.onRemoteMessageParsed(remoteMessage.from, bundle, null)
        } else {
            val error = "Remote message does not belong to HMS."
            result.onRemoteMessageParsed(null, null, error)
        }
    }

    override fun getDeviceToken(senderId: String, result: TokenResult) {
        // The body runs on Dispatchers.Default, because the dispatcher given to launch replaces
        // the scope's IO dispatcher; either way the blocking getToken call stays off the caller's
        // thread.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.Default) {
            try {
                val token = HmsInstanceId.getInstance(context).getToken(senderId,
                    "HCM")
                // A null token is reported as an error, so onTokenReceived gets either a token or
                // a message, never both.
                if (token != null)
                {
                    result.onTokenReceived(token, null)
                } else result.onTokenReceived(null, "Received HMS token was null")
            } catch (e: Exception) {
                val error = "Cannot retrieve HMS token. Reason :: ${e.localizedMessage}"
                result.onTokenReceived(null, error)
            }
        }
    }

    override fun getMarketUrl(): String {
        return "appmarket://details?id="
    }

    override fun getProvider(): String {
        return "huawei"
    }

    override fun handleGeofenceTransition(
        intent: Intent?,
        geofences: List<ObsalioGeofence>,
        logger: ObsalioLogger,
        locationOperationResult: LocationOperationResult
    ) {
        locationHelper.handleGeofenceTransition(
            intent,
            geofences,
            logger,
            locationOperationResult
        )
    }

    /**
     * Only the key's presence is checked, not its value; any non-HMS object yields false.
     */
    override fun isObsalioRemoteMsg(remoteMessage: Any?): Boolean {
        return if (remoteMessage is RemoteMessage) {
            if (remoteMessage.dataOfMap.containsKey(KEY_PUSH_DATA)) {
                return true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun performLocationOperations(
        configGeofenceList: List<ObsalioGeofence>,
        logger: ObsalioLogger,
        locationOperationResult: LocationOperationResult
    ) {
        locationHelper.performOperations(
            configGeofenceList,
            logger,
            locationOperationResult
        )
    }

    /**
     * Only logs; no review flow is started and the activity is unused.
     */
    override fun requestInAppReview(activity: Activity, logger: ObsalioLogger) {
        logger.i("InApp Review not supported with Huawei Devices.")
    }

    override fun retrieveLastLocationAndSave(locationOperationResult: LocationOperationResult) {
        locationHelper.retrieveLastLocationAndSave(locationOperationResult)
    }

    override fun setActiveGeofenceLimit(
        geofenceLimit: Int,
        logger: ObsalioLogger,
        locationOperationResult: LocationOperationResult
    ) {
        locationHelper.setActiveGeofenceLimit(
            geofenceLimit,
            logger,
            locationOperationResult
        )
    }

    override fun trackInstallReferrer(context: Context, preUrl: String?, preClickTime: String?, result: InstallReferrerResult) {
        // Same dispatcher arrangement as getDeviceToken; the method returns at once and result is
        // passed on to the helper.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.Default) {
            NMInstallReferrerHelper.trackInstallReferrer(context, preUrl, preClickTime, result)
        }
    }

    override fun getMainServiceVersionNr(): Int {
        return 60900300
    }
}
