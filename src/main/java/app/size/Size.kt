package app.size

public data class Size(
    public val width: Dimension,
    public val height: Dimension,
) {

/**
 * ORIGINAL is what isOriginal compares against, using data-class equality.
 */
public companion object {
    /** A [Size] whose width and height are both [Dimension.Original]. */
    public val ORIGINAL = Size(Dimension.Original, Dimension.Original)
    }

}
