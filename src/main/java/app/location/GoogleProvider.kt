/*
 * Implements the provider component on Google Play services and Firebase, supplying the push
 * token, advertising ID, install referrer, in-app review and geofence handling. All geofence state
 * lives in one GeofenceController. performLocationOperations and an exit from the controller's own
 * region both set its monitoring flag before calling ensureLocationAndRegister. Transitions also
 * feed the triggering location back into the controller. The asynchronous operations answer
 * through the callback object they receive, from task listeners, location callbacks or coroutines,
 * rather than by return value.
 */
package app.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.obsalio.AdIdResult
import com.obsalio.GeofenceEventType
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

class GoogleProvider(var context: Context) : NMProviderComponent {
    internal var geofenceManager = GeofenceController(context)

    companion object {
        // This is the upper bound accepted by setActiveGeofenceLimit, so only limits from 1 to 95
        // are stored.
        private const val GOOGLE_GEOFENCING_LIMIT = 95
    }

    override fun getProvider(): String = "google"

    override fun getMainServiceVersionNr(): Int = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE

    override fun getMarketUrl(): String = "https://play.google.com/store/apps/details?id="

    override fun isObsalioRemoteMsg(remoteMessage: Any?): Boolean {
        // Only FCM messages whose data payload contains the marker key count as belonging to this
        // component; any other object type yields false.
        return remoteMessage is RemoteMessage && remoteMessage.data.containsKey("_nm")
    }

    override fun setActiveGeofenceLimit(
        limit: Int,
        logger: ObsalioLogger,
        locationOperationResult: LocationOperationResult
    ) {
        // Out-of-range limits are logged and dropped, leaving the controller's previous
        // regionLimit in effect. For example, 0 or 96 changes nothing, while 50 is stored. The
        // result callback is not invoked on either branch.
        if (limit < 1 || limit > GOOGLE_GEOFENCING_LIMIT) {
            logger.i("Geofence active limit must be between 1 and $GOOGLE_GEOFENCING_LIMIT")
        } else {
            geofenceManager.regionLimit = limit
        }
    }

    override fun performLocationOperations(
        configGeofenceList: List<ObsalioGeofence>,
        logger: ObsalioLogger,
        locationOperationResult: LocationOperationResult
    ) {
        // Monitoring is switched on before registration starts, and the controller gets a new
        // mutable list rather than the caller's list.
        geofenceManager.isMonitoring = true
        geofenceManager.ensureLocationAndRegister(configGeofenceList.toMutableList(), logger, locationOperationResult)
    }

    override fun requestInAppReview(activity: Activity, logger: ObsalioLogger) {
        InAppReviewHelper.requestReview(activity, logger)
    }

    override fun getDeviceToken(senderId: String, result: TokenResult) {
        val firebaseApps = FirebaseApp.getApps(context)
        // The default FirebaseApp is initialised on demand, so FirebaseMessaging.getInstance()
        // below has an app to use when no secondary app is configured.
        if (firebaseApps.isEmpty()) FirebaseApp.initializeApp(context)

        var secondaryFirebaseApp: FirebaseApp? = null

        // A string resource looked up by name at runtime selects an already-initialised secondary
        // app. A missing resource yields id 0, and an empty name keeps the default app.
        val resId = context.resources.getIdentifier(
            "secondaryFirebaseAppName",
            "string",
            context.packageName
        )

        if (resId != 0) {
            val secondaryFirebaseAppName = context.resources.getString(resId)
            if (!TextUtils.isEmpty(secondaryFirebaseAppName))
                secondaryFirebaseApp = FirebaseApp.getInstance(secondaryFirebaseAppName)
        }

        // The secondary app is used only when it exists and exposes a FirebaseMessaging component;
        // otherwise the token comes from the default instance.
        if (secondaryFirebaseApp?.get(FirebaseMessaging::class.java) != null) {
            secondaryFirebaseApp.get(FirebaseMessaging::class.java).token
                .addOnCompleteListener { onSecondaryTokenResult(result, it) }
        } else {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { onDefaultTokenResult(result, it) }
        }
    }

    /**
     * Both token handlers pass either the token with a null error, or a null token with a message
     * that includes the exception text when present. This handler reads localizedMessage, while
     * the default handler reads message.
     */
    private fun onSecondaryTokenResult(tokenResult: TokenResult, task: Task<String>) {
        if (task.isSuccessful) {
            tokenResult.onTokenReceived(task.result, null)
        } else {
            var errMessage = "Token cannot be retrieved for secondary FirebaseApp."
            if (task.exception != null && !TextUtils.isEmpty(task.exception!!.localizedMessage)) {
                errMessage += " Reason :: ${task.exception!!.localizedMessage}"
            }
            tokenResult.onTokenReceived(null, errMessage)
        }
    }

    private fun onDefaultTokenResult(tokenResult: TokenResult, task: Task<String>) {
        if (task.isSuccessful) {
            tokenResult.onTokenReceived(task.result, null)
        } else {
            var errMessage = "Token cannot be retrieved for FirebaseApp."
            if (task.exception != null && !TextUtils.isEmpty(task.exception!!.message)) {
                errMessage += " Reason :: ${task.exception!!.message}"
            }
            tokenResult.onTokenReceived(null, errMessage)
        }
    }

    override fun getAdId(context: Context, result: AdIdResult) {
        // Fetching the advertising ID blocks, so it runs on the IO dispatcher in a fresh scope,
        // and the callback fires on that background thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                when {
                    adInfo.isLimitAdTrackingEnabled -> {
                        result.onAdIdReceived(null, "AdId cannot be retrieved! Reason :: Limit Ad Tracking is enabled.")
                    }

                    // An ID equal to this constant is reported as unavailable, with a hint about
                    // the AD_ID permission, instead of being passed on.
                    adInfo.id == "00000000-0000-0000-0000-000000000000" -> {
                        result.onAdIdReceived(
                            null,
                            "AdId cannot be retrieved! Reason :: Check if 'com.google.android.gms.permission.AD_ID' permission exists!"
                        )
                    }

                    else -> result.onAdIdReceived(adInfo.id, null)
                }

            } catch (e: Exception) {
                // Any exception ends in a null ID together with the exception message.
                result.onAdIdReceived(null, "AdId cannot be retrieved! Error :: ${e.message}")
            }

        }
    }


    override fun getBundleFromRemoteMsg(
        remoteMessage: Any?,
        result: RemoteMessageResult
    ) {
        // Every data entry is copied as a string into the Bundle, which is returned with the
        // sender ID; non-FCM objects get an error instead.
        if (remoteMessage is RemoteMessage) {
            if (remoteMessage.data == null)
                result.onRemoteMessageParsed(
                    null,
                    null,
                    "Received push data is null!"
                )
            else {
                val bundle = Bundle()
                for (key: String in remoteMessage.data.keys) {
                    bundle.putString(key, remoteMessage.data[key])
                }
                result.onRemoteMessageParsed(remoteMessage.senderId, bundle, null)
            }
        } else {
            result.onRemoteMessageParsed(
                null,
                null,
                "Remote message does not belong to FCM."
            )
        }
    }

    override fun retrieveLastLocationAndSave(locationOperationResult: LocationOperationResult) {
        // High-accuracy updates go to LastLocationCallback on the caller's looper. On a thread
        // without a looper, or when the controller has no location client, nothing is requested
        // and no callback is invoked.
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val looper = Looper.myLooper()
        if (looper != null) {
            geofenceManager.locationClient?.requestLocationUpdates(
                locationRequest,
                LastLocationCallback(geofenceManager, locationOperationResult),
                looper
            )
        }
    }

    override fun handleGeofenceTransition(
        intent: Intent?,
        geofences: List<ObsalioGeofence>,
        logger: ObsalioLogger,
        locationOperationResult: LocationOperationResult
    ) {
        // A null intent gives a null event, which is reported as a failure with the extra false
        // argument, unlike the other failure branches.
        val event = intent?.let { GeofencingEvent.fromIntent(it) }

        when {
            event == null -> {
                locationOperationResult.onFailure("Cannot handle geofence event", false)
            }

            event.hasError() -> {
                locationOperationResult.onFailure("Geofence transition failure! :: ${event.errorCode}")
            }

            // Events without triggering geofences are rejected before any location is stored.
            event.triggeringGeofences.isNullOrEmpty() -> {
                locationOperationResult.onFailure("Geofence transition failure! Reason: No matching geofence!")
            }

            else -> {
                // The triggering location is saved for every valid event, even when the transition
                // is neither DWELL nor EXIT and so produces no event.
                geofenceManager.updateLocation(event.triggeringLocation, locationOperationResult)

                when (event.geofenceTransition) {
                    // Dwell transitions are reported as ENTER events, one for each triggering
                    // geofence.
                    Geofence.GEOFENCE_TRANSITION_DWELL -> {
                        event.triggeringGeofences?.forEach {
                            logger.i("Send geofence ENTER event for id = ${it.requestId}")
                            locationOperationResult.prepareGeofenceEvent(it.requestId, GeofenceEventType.ENTER)
                        }
                    }

                    Geofence.GEOFENCE_TRANSITION_EXIT -> {
                        var needsMonitoring = false
                        event.triggeringGeofences?.forEach {
                            // The controller's own region is recognised by geofenceRequestId.
                            // Leaving it schedules re-registration instead of an EXIT event, while
                            // other geofences in the same event still produce EXIT events.
                            if (TextUtils.equals(it.requestId, geofenceManager.geofenceRequestId)) {
                                logger.i("Exited controller region. Restarting geofence monitoring!")
                                needsMonitoring = true
                            } else {
                                logger.i("Send geofence EXIT event for id = ${it.requestId}")
                                locationOperationResult.prepareGeofenceEvent(it.requestId, GeofenceEventType.EXIT)
                            }
                        }

                        // Re-registration runs once after the loop, using the geofence list passed
                        // in, even when several triggering IDs matched.
                        if (needsMonitoring) {
                            geofenceManager.isMonitoring = true
                            geofenceManager.ensureLocationAndRegister(geofences.toMutableList(), logger, locationOperationResult)
                        }
                    }
                }
            }
        }
    }

    override fun trackInstallReferrer(
        context: Context,
        savedReferrer: String?,
        savedClickTime: String?,
        result: InstallReferrerResult
    ) {
        // The referrer client is built and connected on the main dispatcher, and results arrive
        // through InstallReferrerListener.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.Main) {
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            try {
                referrerClient.startConnection(
                    InstallReferrerListener(
                        referrerClient,
                        result,
                        savedReferrer,
                        savedClickTime
                    )
                )
            } catch (e: Exception) {
                // If startConnection throws, the failure goes straight to the callback and the
                // connection is closed.
                result.onInstallReferrerReceived(
                    null,
                    "Failure on InstallReferrer occurred. Reason :: ${e.localizedMessage}"
                )
                referrerClient?.endConnection()
            }
        }
    }

}
