package listeners

import listener.TabSelectionListener

/** A tab listener that gets the chosen tab's tag as a result value. */
interface ActionCallback : TabSelectionListener {
    fun onResult(value: Any?)

    override fun onTabSelected(tag: Any?) = onResult(tag)
}
