/*
 * An immutable run entry that pairs its position, number and time text with its horses.
 */
package app.solribex.model

data class SolriBexRunModel(
    val positionIndex: Int,
    val no: Int,
    val time: String,
    val horseList: List<SolriBexHorseModel>,
)
