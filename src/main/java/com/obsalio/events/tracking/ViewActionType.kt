/*
 * Events carry value, so CLICK sends 0 and LONG_CLICK sends 1.
 */
package com.obsalio.events.tracking

/**
 * The user action on a tracked view; value is what the event carries.
 */
enum class ViewActionType(val value: Int) {
    CLICK(0),
    LONG_CLICK(1),
}
