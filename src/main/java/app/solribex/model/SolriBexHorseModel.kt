/*
 * An immutable horse entry holding its number, name, AGF percentages, uniform URL and flags for
 * selected, running and winner.
 */
package app.solribex.model

data class SolriBexHorseModel(
    val horseNo: Int,
    val horseName: String,
    val agfPercent: Double,
    val totalAgfPercent: Double,
    val agfNo: Int,
    val uniformUrl: String,
    val isSelected: Boolean,
    val isRunning: Boolean,
    val stablemateNo: Int,
    val isWinner: Boolean,
)
