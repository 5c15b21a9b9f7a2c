package inputlayout

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

internal abstract class FocusablePointerNode(
    var condition: () -> Boolean
) : DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode {

    /**
     * Set only from focus changes; while true, every down is handled on the Initial pass.
     */
    private var focused = false
    private val delegate: SuspendingPointerInputModifierNode = delegate(SuspendingPointerInputModifierNode {
        // one block per gesture, from the first down until all pointers are lifted
        awaitEachGesture {
            val down = awaitFirstDown(true, PointerEventPass.Initial)

            // only continue for the accepted pointer types
            if (down.type != PointerType.Stylus && down.type != PointerType.Eraser) {
                return@awaitEachGesture
            }

            // while unfocused, a down outside the bounds is only observed on the Main pass
            val pass = if (focused || (down.position.x >= 0f && down.position.x < size.width &&
                    down.position.y >= 0f && down.position.y < size.height)
            ) {
                PointerEventPass.Initial
            } else {
                PointerEventPass.Main
            }

            // wait until the pointer passes touch slop before the long-press timeout
            var up: PointerInputChange? = null
            while (true) {
                val event = awaitPointerEvent(pass)
                val change = event.changes.firstOrNull { pointerInputChange: PointerInputChange ->
                    !pointerInputChange.isConsumed && pointerInputChange.id == down.id && pointerInputChange.pressed
                }
                // With no matching change, or once the time since the down reaches
                // viewConfiguration.longPressTimeoutMillis, the gesture is left unclaimed and up stays null.
                if (change == null || change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) {
                    break
                }
                if ((change.position - down.position).getDistance() > viewConfiguration.handwritingSlop) {
                    up = change
                    break
                }
            }

            // once slop is exceeded and the condition holds, consume the pointer until it is lifted
            if (up != null && condition()) {
                up.consume()
                var pointerEvent = awaitPointerEvent(PointerEventPass.Initial)
                while (true) {
                    // Uses the same filter as the slop loop; the drag ends once no change matches
                    // the down.
                    val dragEvent = pointerEvent.changes.firstOrNull { pointerInputChange: PointerInputChange ->
                        !pointerInputChange.isConsumed && pointerInputChange.id == down.id && pointerInputChange.pressed
                    }

                    if (dragEvent != null) {
                        dragEvent.consume()
                        pointerEvent =
                            awaitPointerEvent(PointerEventPass.Initial)
                    } else {
                        break
                    }
                }
            }
        }
    })

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) = delegate.onPointerEvent(pointerEvent, pass, bounds)

    override fun onFocusEvent(focusState: FocusState) {
        focused = focusState.isFocused
    }

    override fun onCancelPointerInput() = delegate.onCancelPointerInput()

    override fun interceptOutOfBoundsChildEvents() = super.interceptOutOfBoundsChildEvents()

    override fun onDensityChange() = super.onDensityChange()

    override fun onViewConfigurationChange() = super.onViewConfigurationChange()
}
