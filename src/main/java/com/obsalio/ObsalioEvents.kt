/*
 * Event models that Gson writes into the events list of RequestEvent and into the push and
 * geofence event requests. Each subclass supplies a fixed code through eventCode(), and prepare()
 * copies it into the serialised code field. An event written before prepare() would therefore
 * carry a null code, which is why RequestSender and the geofence receiver call prepare() as they
 * wrap the event. creationTime is taken when the object is built, not when it is sent, so a stored
 * event keeps its original time.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An event sent to /event/fire; its code names the event type on the server.
 */
abstract class ObsalioEvent : BaseModel() {
    @Expose
    @SerializedName("code")
    private var code: String? = null

    @Expose
    @SerializedName("ts")
    var creationTime: Long = System.currentTimeMillis()

    abstract fun eventCode(): String

    /** Fills the code from eventCode() before the event is written. */
    fun prepare(): ObsalioEvent {
        // Returns the same event so that it can be prepared and wrapped in one expression.
        code = eventCode()
        return this
    }
}

/**
 * A log line reported to the server: a key naming the area and its message.
 */
class ObsalioLogEvent(
    @Expose @SerializedName("ea") val key: String?,
    @Expose @SerializedName("eb") val message: String?,
) : ObsalioEvent() {
    override fun eventCode(): String = "n:log"
}

class EventPushOpen @JvmOverloads constructor(
    @Expose @SerializedName("pid") val pushId: String?,
    @Expose @SerializedName("pinst") val pushInstanceId: String?,
    @Expose @SerializedName("aid") val actionId: String? = null,
) : ObsalioEvent() {
    override fun eventCode(): String = "n:op"
}

class EventPushDismiss(
    @Expose @SerializedName("pid") val pushId: String?,
    @Expose @SerializedName("pinst") val pushInstanceId: String?,
) : ObsalioEvent() {
    override fun eventCode(): String = "n:pd"
}

class EventPushReceive(
    @Expose @SerializedName("pid") val pushId: String?,
    @Expose @SerializedName("pinst") val pushInstanceId: String?,
) : ObsalioEvent() {
    override fun eventCode(): String = "n:pr"
}

class EventPopupDismiss(
    @Expose @SerializedName("pid") val pushId: String?,
    @Expose @SerializedName("pinst") val pushInstanceId: String?,
) : ObsalioEvent() {
    override fun eventCode(): String = "n:pod"
}

/**
 * Built by ObsalioGeofenceReceiver.Result, with eventType taken from GeofenceEventType.value.
 */
class EventGeofence(
    @Expose @SerializedName("gid") val geofenceId: String,
    @Expose @SerializedName("gt") val eventType: Int,
) : ObsalioEvent() {
    override fun eventCode(): String = "n:gf"
}

class EventLocation(
    @Expose @SerializedName("lat") val latitude: Double,
    @Expose @SerializedName("lng") val longitude: Double,
) : ObsalioEvent() {
    override fun eventCode(): String = "n:ul"
}
