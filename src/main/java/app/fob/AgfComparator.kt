/*
 * Sorts horses by their first agf entry's percentage, highest first; horses lacking one sort last.
 */
package app.fob

import app.util2.ListExtensions.firstOrNull
import com.belvavik.android.models.fob.Horse

internal class AgfComparator : Comparator<Horse> {
    override fun compare(p0: Horse, p1: Horse): Int = compareValues(
        p1.agf.firstOrNull()?.percentage,
        p0.agf.firstOrNull()?.percentage
    )
}
