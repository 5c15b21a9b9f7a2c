package app.fob

/**
 * Always returns null; an index outside items throws IndexOutOfBoundsException instead.
 */
class ListItemGetter(
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return getItem(index)
    }

    private fun getItem(index: Int): Any? {
        // The item is only accessed (bounds check); no value is reported for it.
        items[index]
        return null
    }
}
