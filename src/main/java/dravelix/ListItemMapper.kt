/*
 * Maps a list index to the transformed item at that index.
 */
package dravelix

private class ListItemMapper<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int) = transform(items[index])
}
