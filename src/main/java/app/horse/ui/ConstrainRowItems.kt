/*
 * Places an item below the anchor, down to the parent's bottom. Its width fills the span from the
 * parent's start to the anchor's end.
 */
package app.horse.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainRowItems(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor.bottom)
            start.linkTo(parent.start)
            end.linkTo(anchor.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
