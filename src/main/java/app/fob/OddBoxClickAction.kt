/*
 * Callable that sends FobEvent.OnSelectDualHorse with the captured odd box model through onAction;
 * OddBoxItemContent wires it to the select click.
 */
package app.fob

import com.belvavik.android.models.fob.FobOddBoxModel

class OddBoxClickAction(
    private val onAction: (FobEvent) -> Unit,
    private val model: FobOddBoxModel
) : () -> Unit {
    override fun invoke() {
        performAction()
    }

    fun performAction() {
        onAction(FobEvent.OnSelectDualHorse(model))
    }
}
