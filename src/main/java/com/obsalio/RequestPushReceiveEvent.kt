/*
 * A request that sends one push receive event and may be sent without a session id.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class RequestPushReceiveEvent(event: ObsalioEvent) : RequestBase() {

    @Expose
    @SerializedName("events")
    val events: List<ObsalioEvent> = listOf(event)

    override fun path(): String = "/event/fire"
}
