package app.size

import coil3.size.Dimension

public data class Size(
    public val width: Dimension,
    public val height: Dimension,
) {

/**
 * ORIGINAL is what isOriginal compares against, using data-class equality.
 */
public companion object {
    /** A [Size] whose width and height are both [Dimension.Undefined]. */
    public val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }

}
