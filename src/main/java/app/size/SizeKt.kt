/*
 * Adds an Int-based Size builder and a check for the fully undefined size.
 */
package app.size

import coil3.size.Dimension

public fun Size(width: Int, height: Int): Size {
    return Size(
        width = Dimension(width),
        height = Dimension(height),
    )
}

/**
 * True only when both dimensions are Undefined, because data-class equality compares width and
 * height.
 */
public val Size.isOriginal: Boolean get() = this == Size.ORIGINAL
