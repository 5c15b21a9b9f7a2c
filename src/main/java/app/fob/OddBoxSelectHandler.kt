/*
 * Takes an odd box model on each call and sends FobEvent.OnSelectDualHorse with it through
 * onAction.
 */
package app.fob

import com.belvavik.android.models.fob.FobOddBoxModel

class OddBoxSelectHandler(
    private val onAction: (FobEvent) -> Unit
) : (FobOddBoxModel) -> Unit {
    override fun invoke(p1: FobOddBoxModel) {
        onOddBoxSelected(p1)
    }

    fun onOddBoxSelected(it: FobOddBoxModel) {
        onAction(FobEvent.OnSelectDualHorse(it))
    }
}
