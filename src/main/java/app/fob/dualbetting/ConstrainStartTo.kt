/*
 * Constraint lambda that stretches an element to the parent's width, wraps its height, and places
 * its top at the anchor's bottom.
 */
package app.fob.dualbetting

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainStartTo(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    fun applyConstraints(constrainAs: ConstrainScope) {
        val dimension: Dimension.Companion = Dimension
        constrainAs.width = dimension.matchParent
        constrainAs.height = dimension.wrapContent
        // Only the top is linked, so the wrapped content height decides where the element ends.
        constrainAs.top.linkTo(anchor.bottom)
    }
}
