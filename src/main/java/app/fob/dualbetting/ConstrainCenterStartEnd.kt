package app.fob.dualbetting

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainCenterStartEnd(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    /**
     * Three links in order: one from constrainAs's own values, one to the parent end, and one to the
     * supplied anchor, then a single dimension call.
     */
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(anchor.bottom)
        constrainAs.height = Dimension.fillToConstraints
    }
}
