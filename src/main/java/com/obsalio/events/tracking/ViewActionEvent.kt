/*
 * Tracking event for an action on a view, reported as n:va. setCode fills key ea, and
 * setActionType stores only the enum's integer value under ed, so the payload carries a number
 * rather than the enum name; ed stays null until set.
 */
package com.obsalio.events.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

/**
 * Tracking event class to track requests of view actions easily
 */
class ViewActionEvent() : ObsalioEvent() {

    @SerializedName("ea")
    @Expose
    private lateinit var code: String

    @SerializedName("ed")
    @Expose
    private var actionType: Int? = null

    /**
     * @param code of view action event to be tracked
     */
    fun setCode(code: String) {
        this.code = code
    }

    /**
     * @param actionType to be tracked
     */
    fun setActionType(actionType: ViewActionType) {
        this.actionType = actionType.value
    }

    override fun eventCode(): String {
        return "n:va"
    }
}
