/*
 * Fixes the tag type to Any? and forwards each tab selection to onResult, which implementers
 * supply.
 */
package listeners

import listener.TabSelectionListener

/** A tab listener that gets the chosen tab's tag as a result value. */
interface ActionCallback : TabSelectionListener<Any?> {
    fun onResult(value: Any?)

    override fun onTabSelected(value: Any?) = onResult(value)
}
