/*
 * Positional list accessors and an in-place empty-string filter.
 */
package app.util2

object ListExtensions {
    fun <T> ArrayList<T>.getFirstItem(): T = this[0]

    fun <T> ArrayList<T>.getSecondItem(): T = this[1]

    fun <T> ArrayList<T>.getThirdItem(): T = this[2]

    fun <T> List<T>.firstOrNull(): T? = getOrNull(0)
    fun <T> List<T>.secondOrNull(): T? = getOrNull(1)

    fun ArrayList<String>.removeBlankStrings(): ArrayList<String> {
        // Loop through the list in reverse to safely remove items
        for (i in this.indices.reversed()) {
            // Only empty strings are removed; whitespace-only ones stay, and the same list is
            // changed and returned.
            if (this[i].isEmpty()) {
                this.removeAt(i)
            }
        }
        return this
    }
}
