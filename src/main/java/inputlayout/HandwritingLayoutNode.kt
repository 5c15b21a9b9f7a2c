/*
 * Lays out its content larger than the space it reports, so the content overhangs a fixed margin
 * on every side, and adds the stylus-claiming pointer handling inherited from
 * FocusablePointerNode.
 */
package inputlayout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

internal class HandwritingLayoutNode(condition: () -> Boolean) :
    LayoutModifierNode, FocusablePointerNode(condition) {

    /**
     * Returning true lets sibling nodes that overlap this one also receive the pointer events it
     * sees.
     */
    override fun sharePointerInputWithSiblings() = true

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val vertical = HandwritingBoundsVerticalOffset.roundToPx()
        val horizontal = HandwritingBoundsHorizontalOffset.roundToPx()

        val beforeOrComesAfter = measurable.measure(
            constraints.offset(
                horizontal * 2,
                vertical * 2
            )
        )

        // With horizontal at 10 px and a child measured 120 wide, the reported width is 100 and
        // the child sits at x = -10, overhanging 10 px each side.
        val height = beforeOrComesAfter.height - vertical * 2
        val width = beforeOrComesAfter.width - horizontal * 2
        return layout(width, height) {
            beforeOrComesAfter.place(
                -horizontal,
                -vertical
            )
        }
    }
}
