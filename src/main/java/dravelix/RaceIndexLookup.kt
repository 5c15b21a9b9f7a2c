package dravelix

import com.belvavik.android.models.tjk.Race

// Content type of a race item: the item is read, but no type is given.
private class RaceIndexLookup(
    private val races: List<Race>,
) : (Int) -> Any? {
    /**
     * Reading the item throws for an index outside the list, even though null is returned.
     */
    override fun invoke(index: Int): Any? {
        races[index]
        return null
    }
}
