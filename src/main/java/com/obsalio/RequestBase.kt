/*
 * Request and response models for the SDK backend, plus the handler that applies responses. The
 * @Expose fields of a request form its JSON body, and the @Transient bookkeeping (row id,
 * priority, storable) stays out of it. Each subclass names its path and the response class its
 * answer is read into. Requests are ordered by priority, higher first, then by age, so a
 * priority-1 user update or push registration goes ahead of older priority-0 events.
 * ObsalioCallbacks reacts to session-init and app-config responses by updating StateManager,
 * releasing queued requests and starting geofence monitoring.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A row of the request queue's database: storageId is the row id (-1 until stored), timestamp the
 * creation time.
 */
open class StorageObject {
    @Transient
    var storageId: Long = -1L

    /**
     * Set at construction and used as the tie-breaker in compareTo, so requests of equal priority
     * keep their creation order.
     */
    var timestamp: Long = System.currentTimeMillis()
}

/**
 * A request to the SDK backend, sent to baseUrl + apiVersion + path(). Higher priority goes first,
 * then older requests. Storable requests are kept in the database until they are delivered.
 */
abstract class RequestBase : StorageObject(), Comparable<RequestBase> {

    @Expose
    @SerializedName("ids")
    var identifiers: Identifiers? = null

    /**
     * Only compareTo reads it here; RequestSender raises it to 1 for push registration and user
     * updates.
     */
    @Transient
    var priority: Int = 0

    @Transient
    private var storable: Boolean = false

    open val apiVersion: String get() = API_VERSION

    abstract fun path(): String

    /** The response type this request's answer is read into. */
    open fun responseClass(): Class<out ResponseBase> = ResponseBase::class.java

    fun isStorable(): Boolean = storable

    fun setStorable(storable: Boolean) {
        this.storable = storable
    }

    /**
     * Because other is compared to this, priorities 1 and 0 sort with 1 first. At equal priority,
     * a timestamp of 100 sorts before one of 200. Equal priority and equal timestamp compare as 0.
     */
    override fun compareTo(other: RequestBase): Int =
        if (priority != other.priority) other.priority.compareTo(priority) else timestamp.compareTo(other.timestamp)

    companion object {
        const val API_VERSION = "/v1"
    }
}

/** Events fired by the app and the SDK; storable, so they survive until delivered. */
internal class RequestEvent(event: ObsalioEvent) : RequestBase() {
    /**
     * Always holds exactly the one event given, serialised as a one-element list.
     */
    @Expose
    @SerializedName("events")
    val events: List<ObsalioEvent> = listOf(event)

    init {
        setStorable(true)
    }

    override fun path(): String = "/event/fire"
}

internal class RequestSessionInit : RequestBase() {
    override fun path(): String = "/session/init"
    override fun responseClass(): Class<out ResponseBase> = ResponseSessionInit::class.java
}

internal class RequestAppConfig : RequestBase() {
    override fun path(): String = "/app/config"
    override fun responseClass(): Class<out ResponseBase> = ResponseAppConfig::class.java
}

internal class RequestUserUpdate(
    @Expose @SerializedName("user") val user: ObsalioUser?,
) : RequestBase() {
    init {
        setStorable(true)
    }

    override fun path(): String = "/user/update"
    override fun responseClass(): Class<out ResponseBase> = ResponseUserIdentify::class.java
}

/**
 * provider is the value of the registered component's getProvider(), and null when no component is
 * registered.
 */
internal class RequestPushRegister(
    @Expose @SerializedName("tkn") val token: String,
    @Expose @SerializedName("snd") val senderId: String?,
    @Expose @SerializedName("prv") val provider: String?,
) : RequestBase() {
    init {
        setStorable(true)
    }

    override fun path(): String = "/push/register"
}

open class ResponseBase {
    @Expose
    @SerializedName("msg")
    var message: String? = null
}

class ResponseSessionInit : ResponseBase() {
    @Expose
    @SerializedName("sid")
    var sessionId: String? = null
}

class ResponseUserIdentify : ResponseBase() {
    @Expose
    @SerializedName("xid")
    var userId: String? = null
}

class ResponseAppConfig : ResponseBase() {
    @Expose
    @SerializedName("cfg")
    var appConfig: AppConfig? = null
}

/**
 * Receives either a response or an error; ObsalioCallbacks treats a non-null error as a failure,
 * whatever the response is.
 */
fun interface ResponseCallback {
    fun onResponse(response: ResponseBase?, error: ObsalioError?)
}

/**
 * A failed request: the HTTP status (null when no answer came) and a message.
 */
class ObsalioError(val statusCode: Int?, val message: String?) {
    override fun toString(): String = "ObsalioError(statusCode=$statusCode, message=$message)"

    companion object {
        /**
         * Built without a status code, like a request that got no answer.
         */
        @JvmStatic
        fun noApiKeyInstance(): ObsalioError = ObsalioError(null, "Api key is not set.")
    }
}

/**
 * Applies the responses that change the SDK's state: a session id starts the SDK and lets waiting
 * requests go; an app config replaces the stored one and starts monitoring its regions.
 */
internal class ObsalioCallbacks {
    fun onNetworkResponse(request: RequestBase, response: ResponseBase?, error: ObsalioError?) {
        // Errors are only logged, and no state changes on failure.
        if (error != null) {
            NMSDKModule.logger.e("Request ${request.path()} failed: ${error.message}")
            return
        }
        when (response) {
            is ResponseSessionInit -> response.sessionId?.takeIf { it.isNotEmpty() }?.let {
                // The id is stored and the SDK marked started before the queue is flushed, so the
                // flush sees the new id and the started flag.
                NMSDKModule.stateManager.identifiers.sessionId = it
                NMSDKModule.stateManager.isSDKStarted = true
                NMSDKModule.networkManager.sendRequestFromQueue()
            }
            is ResponseAppConfig -> response.appConfig?.let {
                // setAppConfig also saves the config's version in preferences.
                NMSDKModule.stateManager.appConfig = it
                startGeofencing(it)
            }
            else -> {}
        }
    }

    /** Hands the config's regions to the provider, which monitors the nearest ones. */
    private fun startGeofencing(config: AppConfig) {
        // With no regions or no registered provider, nothing is monitored and the previous
        // geofences list is kept.
        val geofences = config.geofences?.takeIf { it.isNotEmpty() } ?: return
        val provider = Obsalio.nmProviderComponent ?: return
        val result = ObsalioGeofenceReceiver.Result()
        // Stored before the provider is called, so that transitions arriving later are matched
        // against these regions.
        ObsalioGeofenceReceiver.geofences = geofences
        // A limit of 0, the default when gl is absent, sends no limit, and the provider's own
        // limit stays in place.
        if (config.geofenceLimit > 0) provider.setActiveGeofenceLimit(config.geofenceLimit, NMSDKModule.logger, result)
        // A mutable copy is passed, so changes the provider makes do not touch the list stored in
        // the receiver.
        provider.performLocationOperations(geofences.toMutableList(), NMSDKModule.logger, result)
    }
}
