/*
 * Sorts horses by their no value in ascending order.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

internal class NoComparator : Comparator<Horse> {
    override fun compare(p0: Horse, p1: Horse): Int = compareValues(p0.no, p1.no)
}
