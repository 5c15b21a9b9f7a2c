/*
 * Places an item at the parent's top, between the anchor's end and the parent's end.
 */
package app.horse.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * İçeriği bir anchor composable'ın bitişine hizalar.
 */
class ConstrainWithAnchor(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(anchor.end, margin = 5.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 25.dp)
        // Width fills the space the margins leave. With a 300dp parent and an anchor ending at
        // 100dp, the item spans from 105dp to 275dp, so it is 170dp wide.
        constrainAs.width = Dimension.fillToConstraints
    }
}
