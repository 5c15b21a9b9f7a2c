/*
 * Constraint lambda linking an element's top and bottom to the anchor's top and bottom, so with
 * fillToConstraints its height spans exactly the anchor's height.
 */
package app.fob.dualbetting

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainTopToBottom(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor.top)
        constrainAs.bottom.linkTo(anchor.bottom)
        constrainAs.height = Dimension.fillToConstraints
    }
}
