/*
 * Gson models shared by requests, responses and StateManager. Popup and InAppMessage are plain
 * holders that StateManager keeps until they are shown, and both use the same expiry rule: a
 * positive expirationTime earlier than the current clock means expired, and 0 or a negative value
 * never expires. AppConfig's defaults make a missing field read as off, empty or 0; a
 * geofenceLimit of 0 means no limit is sent to the provider.
 */
package com.obsalio

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Base of the SDK's serialisable models.
 */
open class BaseModel

/**
 * Session identifiers sent with every request; the session id comes from the session-init
 * response.
 */
class Identifiers {
    /**
     * StateManager owns the single instance. ObsalioCallbacks sets sessionId, and
     * updatePushIdAndPushInstanceId sets the two push fields.
     */
    @Expose
    @SerializedName("sid")
    var sessionId: String? = null

    @Expose
    @SerializedName("pid")
    var pushId: String? = null

    @Expose
    @SerializedName("pinst")
    var pushInstanceId: String? = null
}

/**
 * A view or action path that the app config asks to track, with the short code to report.
 */
class TrackedItem(
    @Expose @SerializedName("path") val path: String? = null,
    @Expose @SerializedName("sc") val shortCode: String? = null,
)

/**
 * Remote configuration fetched with RequestAppConfig.
 */
class AppConfig(
    @Expose @SerializedName("ver") val version: Int = 0,
    @Expose @SerializedName("td") val isTestDevice: Boolean = false,
    @Expose @SerializedName("tv") val trackedViews: List<TrackedItem>? = null,
    @Expose @SerializedName("ta") val trackedActions: List<TrackedItem>? = null,
    @Expose @SerializedName("cv") val shouldCollectValues: Boolean = false,
    @Expose @SerializedName("geo") val geofences: List<ObsalioGeofence>? = null,
    @Expose @SerializedName("gl") val geofenceLimit: Int = 0,
)

/**
 * A popup waiting to be presented; expirationTime is epoch milliseconds, 0 for none.
 */
class Popup(
    val id: String?,
    val instanceId: String?,
    val action: JsonObject,
    val expirationTime: Long,
    private val popupOnHome: Boolean,
    val isInstantShow: Boolean,
) {
    /** A web-widget popup opens its own activity, so it may be shown over any screen. */
    fun canPopupOnHome(): Boolean = popupOnHome

    /**
     * Example: an expirationTime of 1000 counts as expired once the clock passes 1000 ms, while an
     * expirationTime of 0 is never expired.
     */
    fun isExpired(): Boolean = expirationTime > 0 && expirationTime < System.currentTimeMillis()
}

/**
 * An in-app message: its own content (action), the push it came with and the push action run on
 * tap.
 */
class InAppMessage(
    val action: JsonObject?,
    val pushId: String?,
    val pushInstanceId: String?,
    val pushAction: JsonObject,
    val expirationTime: Long,
) {
    fun isExpired(): Boolean = expirationTime > 0 && expirationTime < System.currentTimeMillis()

    /**
     * Each text getter returns null when action is null, when the key is missing or when its value
     * is not a primitive; duration returns 0 in the same cases.
     */
    val title: String? get() = action?.get("title")?.takeIf { it.isJsonPrimitive }?.asString
    val text: String? get() = action?.get("text")?.takeIf { it.isJsonPrimitive }?.asString

    /** Seconds on screen; 0 keeps it until tapped. */
    val duration: Int get() = action?.get("dur")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
}
