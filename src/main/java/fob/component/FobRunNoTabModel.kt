package fob.component

/**
 * Holds a run number and whether the slip holds a pick of that run; isRunOpened starts false
 * unless the caller sets it.
 */
data class FobRunNoTabModel(
    val runNo: String,
    val isRunOpened: Boolean = false
)
