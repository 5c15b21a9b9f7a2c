/*
 * Pairs a run's id and number with its time as plain data.
 */
package app.race.state

data class RunModel(
    val id: Int,
    val no: Int,
    val time: String
)
