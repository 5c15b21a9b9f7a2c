package app.horse.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * İçeriği bitiş yönüne (end) hizalar ve dikeyde üst ve alt sınırlara bağlar.
 */
class ConstrainEnd : (ConstrainScope) -> Unit {

    /**
     * Stateless, so the shared instance is reused; height fills the parent from top to bottom at
     * the end edge.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.height = Dimension.fillToConstraints
    }

    companion object {
        val instance = ConstrainEnd()
    }
}
