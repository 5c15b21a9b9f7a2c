/*
 * Ties an item's top and start to its parent's and leaves end and bottom free. The instance shares
 * one stateless object.
 */
package app.horse.ui

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainCenter : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }

    companion object {
        val instance = ConstrainCenter()
    }
}
