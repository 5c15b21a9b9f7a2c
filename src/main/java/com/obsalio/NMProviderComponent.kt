/*
 * Puts each push provider's services behind one interface. Results come back through single-method
 * callback interfaces instead of return values, each carrying either a value or an error string.
 * Location work reports through LocationOperationResult, and geofence transitions are reported as
 * ENTER or EXIT.
 */
package com.obsalio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.google.gson.annotations.SerializedName

/**
 * What a push provider (Google's or Huawei's services) does for the SDK: tokens, message bundles,
 * advertising id, location and geofences, install referrer and in-app review.
 */
interface NMProviderComponent {
    fun getProvider(): String
    fun getMainServiceVersionNr(): Int
    fun getMarketUrl(): String
    fun isObsalioRemoteMsg(remoteMessage: Any?): Boolean
    fun setActiveGeofenceLimit(geofenceLimit: Int, logger: ObsalioLogger, locationOperationResult: LocationOperationResult)
    fun performLocationOperations(
        configGeofenceList: List<ObsalioGeofence>,
        logger: ObsalioLogger,
        locationOperationResult: LocationOperationResult,
    )
    fun requestInAppReview(activity: Activity, logger: ObsalioLogger)
    fun getDeviceToken(senderId: String, result: TokenResult)
    fun getAdId(context: Context, result: AdIdResult)
    fun getBundleFromRemoteMsg(remoteMessage: Any?, result: RemoteMessageResult)
    fun retrieveLastLocationAndSave(locationOperationResult: LocationOperationResult)
    fun handleGeofenceTransition(
        intent: Intent?,
        geofences: List<ObsalioGeofence>,
        logger: ObsalioLogger,
        locationOperationResult: LocationOperationResult,
    )
    fun trackInstallReferrer(context: Context, preUrl: String?, preClickTime: String?, result: InstallReferrerResult)
}

/** A push token, or the reason there is none. */
fun interface TokenResult {
    fun onTokenReceived(token: String?, error: String?)
}

/**
 * Being a fun interface, it can be passed as a Kotlin lambda, for example AdIdResult { adId, error
 * -> }.
 */
fun interface AdIdResult {
    fun onAdIdReceived(adId: String?, error: String?)
}

/** A push message turned into its sender and data bundle, or the reason it could not be. */
fun interface RemoteMessageResult {
    fun onRemoteMessageParsed(senderId: String?, bundle: Bundle?, error: String?)
}

fun interface InstallReferrerResult {
    fun onInstallReferrerReceived(params: HashMap<String, String?>?, error: String?)
}

/**
 * Results of location work: a failure (reported as an event unless sendEvent is false), a new
 * location to keep, and the location and geofence events to send.
 */
interface LocationOperationResult {
    /**
     * sendEvent defaults to true, so a Kotlin caller that leaves it out has the failure reported
     * as an event. Java callers don't see the default and must pass both arguments.
     */
    fun onFailure(message: String, sendEvent: Boolean = true)
    fun onLocationShouldBeSet(location: Location)
    fun prepareLocationEvent(location: Location?)
    fun prepareGeofenceEvent(geofenceId: String, eventType: GeofenceEventType)
}

enum class GeofenceEventType(val value: Int) {
    /**
     * value holds an explicit number rather than relying on ordinal, so ENTER is 1, not 0,
     * whatever the declaration order.
     */
    ENTER(1),
    EXIT(2),
}

/** A region from the app config. */
class ObsalioGeofence(
    @SerializedName("id") val id: String,
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lng") val longitude: Double,
    @SerializedName("rad") val radius: Float,
)
