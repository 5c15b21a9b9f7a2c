package fob.component

/**
 * Holds a run number and whether its tab is visible; isVisibleFlag starts false unless the caller
 * sets it.
 */
data class FobRunNoTabModel(
    val runNumber: String,
    val isVisibleFlag: Boolean = false
)
