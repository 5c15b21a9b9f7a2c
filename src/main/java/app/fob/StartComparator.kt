/*
 * Sorts horses by their start value in ascending order.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

internal class StartComparator : Comparator<Horse> {
    override fun compare(p0: Horse, p1: Horse): Int = compareValues(p0.start, p1.start)
}
