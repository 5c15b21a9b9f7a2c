/*
 * Pairs a run's id and race number with a special-day title; all three are required.
 */
package app.race.model

data class RunModel(
    val id: Int,
    val raceNumber: Int,
    val specialDayTitle: String
) {
    override fun toString(): String {
        return "RunModel(id=$id, raceNumber=$raceNumber, specialDayTitle=$specialDayTitle)"
    }
}
