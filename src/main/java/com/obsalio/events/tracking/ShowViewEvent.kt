/*
 * Tracking event for a shown view: setCode stores the view code, which Gson writes under key ea,
 * and eventCode identifies the event as n:shv.
 */
package com.obsalio.events.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

/**
 * Tracking event class to track requests of show view event type easily
 */
class ShowViewEvent() : ObsalioEvent() {

    @SerializedName("ea")
    @Expose
    private lateinit var code: String

    /**
     * @param code of show view event to be tracked
     */
    fun setCode(code: String) {
        this.code = code
    }

    override fun eventCode(): String {
        return "n:shv"
    }
}
