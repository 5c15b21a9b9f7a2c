package app.race.model

data class HorseUiModel(
    val isRunning: Boolean = false,
    val id: Long = 0,
    val no: Int = 0,
    /**
     * Start order
     */
    val start: Int = 0,
    val name: String = "",
    val weight: String = "",
    val handicap: String = "",
    val lastSix: String = "",
    val trainerName: String = "",
    val uniformUrl: String = "",
    val stableMate: Int = 0,
    var attachments: String = "",
    var isOtherRace: List<String> = emptyList(),
    val reserve: Boolean = false,
    val horseIndex: Int = 0
) {

    override fun toString(): String {
        // The "Record" prefix differs from the class name, so log searches for "HorseUiModel("
        // will not match this output. Every field is listed in declaration order, so a new
        // property must be added here too.
        return "RecordHorseUiModel(isRunning=$isRunning, id=$id, no=$no, start=$start, " +
                "name=$name, weight=$weight, handicap=$handicap, lastSix=$lastSix, trainerName=$trainerName, uniformUrl=$uniformUrl, " +
                "stableMate=$stableMate, attachments=$attachments, isOtherRace=$isOtherRace, reserve=$reserve, horseIndex=$horseIndex)"
    }
}
