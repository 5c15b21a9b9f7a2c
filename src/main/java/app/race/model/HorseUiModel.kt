/*
 * Holds one horse's entry for a race screen as display values; every property has a default, so
 * HorseUiModel() builds an empty entry.
 */
package app.race.model

import com.belvavik.android.data.dto.tjk.BasicHorseDetailDto

data class HorseUiModel(
    val isRunning: Boolean = false,
    val horseId: Long = 0,
    val raceNumber: Int = 0,
    /**
     * Start order
     */
    val start: Int = 0,
    val horseName: String = "",
    val weight: String = "",
    val handicap: String = "",
    val lastSix: String = "",
    val trainerName: String = "",
    val uniformUrl: String = "",
    val stableMate: Int = 0,
    var attachments: String = "",
    var otherRaces: List<BasicHorseDetailDto> = emptyList(),
    val isReserve: Boolean = false,
    val horseIndex: Int = 0
) {

    /**
     * Hand-written, so a new property shows up here only if it is added to this string.
     */
    override fun toString(): String {
        return "RecordHorseUiModel(isRunning=$isRunning, horseId=$horseId, raceNumber=$raceNumber, start=$start, " +
                "horseName=$horseName, weight=$weight, handicap=$handicap, lastSix=$lastSix, trainerName=$trainerName, uniformUrl=$uniformUrl, " +
                "stableMate=$stableMate, attachments=$attachments, otherRaces=$otherRaces, isReserve=$isReserve, horseIndex=$horseIndex)"
    }
}
