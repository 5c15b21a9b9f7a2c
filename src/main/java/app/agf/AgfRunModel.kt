/*
 * Immutable per-run summary holding its open flag, number, time text and selection counts.
 */
package app.agf

data class AgfRunModel(
    val isOpen: Boolean,
    val no: Int,
    val time: String,
    val selectedHorseCount: Int,
    val isAllSelected: Boolean
)
