/*
 * A request that sends one geofence event to the event endpoint and may be sent without a session
 * id.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class RequestGeofenceEvent(event: ObsalioEvent) : RequestBase() {

    @Expose
    @SerializedName("events")
    val events: List<ObsalioEvent> = listOf(event)

    override fun path(): String {
        return "/event/fire"
    }

}
