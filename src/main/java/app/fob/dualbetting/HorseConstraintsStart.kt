/*
 * Constraint lambda pinning an element's top to the parent top, with parent-matching width and
 * wrapped height; as an object, one instance is shared by all callers.
 */
package app.fob.dualbetting

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object HorseConstraintsStart : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        val dimension: Dimension.Companion = Dimension
        constrainAs.width = dimension.matchParent
        constrainAs.height = dimension.wrapContent
    }
}
