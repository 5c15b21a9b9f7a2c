/*
 * Turns an index into the transformed list item; invoke and transformItem give the same result.
 */
package dravelix

private class ListItemTransform<T, R>(
    private val transform: (T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    fun transformItem(index: Int): R = transform(items[index])

    override fun invoke(index: Int): R = transformItem(index)
}
