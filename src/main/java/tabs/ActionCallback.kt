/*
 * onTabSelected forwards to onSelected and throws IllegalArgumentException when the tag is null,
 * so implementers only ever see non-null tags.
 */
package tabs

import listener.TabSelectionListener

/** A tab listener that gets the chosen tab's tag (the race id on the comment pages). */
interface ActionCallback : TabSelectionListener<Any?> {
    fun onSelected(data: Any)

    override fun onTabSelected(value: Any?) = onSelected(requireNotNull(value))
}
