/*
 * Holds a race's information-sheet values, with prizes and bonuses as Double lists; the defaults
 * give an empty sheet.
 */
package app.race.model

data class InfoBottomSheetUiModel(
    val id: Int =0,
    val raceNumber: Int = 0,
    val hippodromeName: String = "",
    val length: Int = 0,
    val track: String = "",
    val information: String = "",
    val informationMinify: String = "",
    val currency: String = "",
    val prizes: List<Double> = emptyList(),
    val bonuses: List<Double> = emptyList()
) {
    /**
     * Logged as RecordInfoBottomSheetUiModel; new properties must be added to this string by hand.
     */
    override fun toString(): String {
        return "RecordInfoBottomSheetUiModel(id=$id, raceNumber=$raceNumber, hippodromeName=$hippodromeName, " +
                "length=$length, track=$track, information=$information, informationMinify=$informationMinify, " +
                "currency=$currency, prizes=$prizes, bonuses=$bonuses)"
    }
}
