/*
 * Sorts horses by ganyan in ascending natural order.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

internal class GanyanComparator : Comparator<Horse> {
    override fun compare(p0: Horse, p1: Horse): Int = compareValues(p0.ganyan, p1.ganyan)
}
