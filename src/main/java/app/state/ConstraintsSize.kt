package app.state

import androidx.compose.ui.unit.Constraints
import coil3.size.Dimension
import coil3.size.Size

/**
 * The image size that layout constraints allow: each axis's maximum in pixels, or
 * [Dimension.Undefined] where that maximum is unbounded.
 */
internal fun Constraints.toSize(): Size = Size(
    if (hasBoundedWidth) Dimension(maxWidth) else Dimension.Undefined,
    if (hasBoundedHeight) Dimension(maxHeight) else Dimension.Undefined,
)
