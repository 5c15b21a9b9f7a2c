/*
 * Test variant of the shown-view event: setPath stores a path that Gson writes under key eb
 * instead of a code under ea, and eventCode returns n:shvt.
 */
package com.obsalio.events.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

/**
 * Tracking event class to track requests of show view test event type easily
 */
class ShowViewTestEvent() : ObsalioEvent() {

    @SerializedName("eb")
    @Expose
    private lateinit var path: String

    /**
     * @param path of show view test event to be tracked
     */
    fun setPath(path: String) {
        this.path = path
    }

    override fun eventCode(): String {
        return "n:shvt"
    }
}
