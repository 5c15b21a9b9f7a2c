/*
 * Returns transform applied to the element at an index; an index out of range throws before
 * transform runs.
 */
package app.fob

class ListIndexMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return mapItem(i)
    }

    fun mapItem(i: Int): Any? {
        val item = items[i]
        return transform.invoke(item)
    }
}
