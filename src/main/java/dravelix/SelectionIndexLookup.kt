package dravelix

import app.agf.AgfRunModel

// Content type of a run item: the item is read, but no type is given.
private class SelectionIndexLookup(
    private val selections: List<AgfRunModel>,
) : (Int) -> Any? {
    /**
     * Reading the item throws for an index outside the list, even though null is returned.
     */
    override fun invoke(index: Int): Any? {
        selections[index]
        return null
    }
}
