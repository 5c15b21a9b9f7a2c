package app.size

import coil3.size.Size
import coil3.size.SizeResolver

/** A [SizeResolver] that wraps an existing [Size]. */
internal data class RealSizeResolver(private val size: Size) : SizeResolver {
    /**
     * Returns the wrapped size immediately; nothing is computed or suspended.
     */
    override suspend fun size() = size
}
