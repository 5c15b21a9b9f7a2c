package inputlayout

import I0.G_2
import I0.K_2
import I0.L_2
import I0.M_2
import I0.d0_2
import K0.E_2
import androidx.compose.foundation.text.handwriting.a_2
import g1.c_2

internal class HandwritingLayoutNode(condition: () -> Boolean) :
    E_2, FocusablePointerNode(condition) {

    override fun a1() = true

    override fun c(
        measureScope: M_2,
        measurable: G_2,
        constraints: Long
    ): K_2 {
        val vertical = measureScope.T0(a_2.b())
        val horizontal = measureScope.T0(a_2.a())

        val beforeOrComesAfter = measurable.Z(
            c_2.o(
                constraints,
                horizontal * 2,
                vertical * 2
            )
        )

        // The reported size is the child's size less twice the padding on each axis; e.g. a child
        // 120 wide with horizontal 10 reports 100.
        val height = beforeOrComesAfter.u0() - vertical * 2
        val width = beforeOrComesAfter.G0() - horizontal * 2
        // Placing the child at -horizontal, -vertical makes it extend equally past every edge.
        return L_2.b(measureScope, width, height) {
            d0_2.a_2.h(
                this,
                beforeOrComesAfter,
                -horizontal,
                -vertical
            )
        }
    }
}
