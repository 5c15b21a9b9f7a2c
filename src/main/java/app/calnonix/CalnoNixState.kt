package app.calnonix

import app.solribex.model.SolriBexRunModel

/**
 * The six-pick estimate of one played coupon: its header (date line, hippodrome, first leg's run
 * number and start time), the legs with their horses and the selection per leg (-1 where none),
 * and the payout text for that selection.
 */
data class CalnoNixState(
    val isLoading: Boolean = false,
    val date: String = "",
    val hippodrome: String = "",
    val raceNo: Int = 0,
    val startTime: String = "",
    val runs: List<SolriBexRunModel> = emptyList(),
    val selectedHorseNos: List<Int> = emptyList(),
    val payoutText: String = "",
)
