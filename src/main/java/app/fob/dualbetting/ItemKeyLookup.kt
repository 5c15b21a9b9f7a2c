/*
 * Maps a grid index to keyFunction's result for items[index]; an index outside the list throws.
 */
package app.fob.dualbetting


/**
 * Verilen indeksteki öğenin içerik türünü döndürür.
 */
class ItemKeyLookup(
    private val keyFunction: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = keyAt(index)

    fun keyAt(index: Int): Any? = keyFunction.invoke(items[index])
}
