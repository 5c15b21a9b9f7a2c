/*
 * Uses the same reversed isRunning ordering, so running horses sort ahead of non-running ones.
 */
package app.fob

import com.belvavik.android.models.fob.Horse

internal class HorseRunningDescComparatorAlt : Comparator<Horse> {
    override fun compare(p0: Horse, p1: Horse): Int = compareValues(p1.isRunning, p0.isRunning)
}
