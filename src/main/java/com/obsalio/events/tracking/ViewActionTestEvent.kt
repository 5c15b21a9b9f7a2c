/*
 * Test variant of the view action event, reported as n:vat: setPath fills key eb where the
 * non-test event uses ea, and setActionType stores the enum's integer value under ed. The setters
 * can be called in either order, and each field stays unset until its setter runs.
 */
package com.obsalio.events.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

/**
 * Tracking event class to track requests of view action test events easily
 */
class ViewActionTestEvent() : ObsalioEvent() {

    @SerializedName("eb")
    @Expose
    private lateinit var path: String

    @SerializedName("ed")
    @Expose
    private var actionType: Int? = null

    /**
     * @param path of view action event to be tracked
     */
    fun setPath(path: String) {
        this.path = path
    }

    /**
     * @param actionType to be tracked
     */
    fun setActionType(actionType: ViewActionType) {
        this.actionType = actionType.value
    }

    override fun eventCode(): String {
        return "n:vat"
    }
}
