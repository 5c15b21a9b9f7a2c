package app.race.model

data class RunModel(
    val id: Int,
    val no: Int,
    val specialDayTitle: String
) {
    /**
     * Matches what the generated data class output would give.
     */
    override fun toString(): String {
        return "RunModel(id=$id, no=$no, specialDayTitle=$specialDayTitle)"
    }
}
