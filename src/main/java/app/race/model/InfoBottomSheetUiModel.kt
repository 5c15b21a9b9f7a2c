package app.race.model

data class InfoBottomSheetUiModel(
    val id: Int =0,
    val no: Int = 0,
    val hippodromeName: String = "",
    val length: Int = 0,
    val track: String = "",
    val information: String = "",
    val informationMinify: String = "",
    val currency: String = "",
    val prizes: List<String> = emptyList(),
    val bonuses: List<RunModel> = emptyList()
) {
    override fun toString(): String {
        // The output is prefixed "Record" rather than the class name. Any field added to the
        // constructor needs adding here by hand, or it will be silently left out of logs.
        return "RecordInfoBottomSheetUiModel(id=$id, no=$no, hippodromeName=$hippodromeName, " +
                "length=$length, track=$track, information=$information, informationMinify=$informationMinify, " +
                "currency=$currency, prizes=$prizes, bonuses=$bonuses)"
    }
}
