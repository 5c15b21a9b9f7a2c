/*
 * Maps a list index to keyOf(items[index]). An out-of-range index throws.
 */
package app.jalvedor.ui

internal class JalvedorListItemAccessor(
    val keyOf: Function1<Any?, Any?>,
    val items: List<Any>
) : Function1<Int,Any?> {
    override fun invoke(p1: Int): Any? = getItem(p1)

    fun getItem(i: Int): Any? {
        var item = items[i]
        return keyOf(item)
    }
}
