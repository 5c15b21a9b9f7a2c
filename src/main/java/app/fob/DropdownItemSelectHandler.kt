/*
 * Handles a pick from the horse detail dropdown by passing false and the shared flag to
 * setReservedFlag. It then asks onAction to open that horse's detail by id.
 */
package app.fob

import androidx.compose.runtime.MutableState
import com.belvavik.android.models.fob.FobDualBetDropdownItem

class DropdownItemSelectHandler(
    private val onAction: (FobEvent) -> Unit,
    private val state: MutableState<Boolean>
) : (FobDualBetDropdownItem) -> Unit {
    override fun invoke(p1: FobDualBetDropdownItem) {
        onDropdownItemSelected(p1)
    }

    fun onDropdownItemSelected(dropdownItem: FobDualBetDropdownItem) {
        // The flag is reset before the navigation event is sent.
        setReservedFlag(state, false)
        onAction(FobEvent.GotoHorseDetail(dropdownItem.id))
    }
}
