package app.horse.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * İçeriği dikeyde bir anchor composable'ın üst ve alt sınırlarına hizalar.
 *
 * @param anchor Hizalanacak referans ConstrainedLayoutReference
 */
class ConstrainStart(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    /**
     * Height stretches between the anchor's top and bottom, so the content always matches the
     * anchor's height.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor.top)
        constrainAs.bottom.linkTo(anchor.bottom)
        constrainAs.height = Dimension.fillToConstraints
    }
}
