package app.race.model

import com.belvavik.android.BelvavikApp
import java.util.Date

/**
 * Defaults form the initial screen: loading shown, "record" service with its title, nothing
 * selected. A null selectedHorseDetails means no detail is open, unlike an empty list.
 * selectedDate reads BelvavikApp.currentDate when each default instance is built.
 */
data class UiState(
    val serviceType: String = "record",
    val title: String = "Kayıtlar",
    val isShowLoading: Boolean = true,
    val selectedRaceId: Int = 0,
    val raceList: List<String> = emptyList(),
    val selectedRunNo : Int = 0,
    val runList: List<RunModel> = emptyList(),
    val runInfoModel: InfoBottomSheetUiModel = InfoBottomSheetUiModel(),
    val horseList: List<HorseUiModel> = emptyList(),
    val selectedDate: Date = BelvavikApp.currentDate,
    val dateText: String = "",
    val previousState: Boolean = false,
    val nextState: Boolean = false,
    val selectedHorseDetails: List<HorseDataUiModel>? = null,
) {
    override fun toString(): String {
        // Hand-written, so new fields must be added here to appear in logs.
        return "RecordUiState(serviceType=$serviceType, title=$title, isShowLoading=$isShowLoading, " +
                "selectedRaceId=$selectedRaceId, raceList=$raceList, selectedRunNo=$selectedRunNo, " +
                "runList=$runList, runInfoModel=$runInfoModel, horseList=$horseList, " +
                "selectedDate=$selectedDate, dateText=$dateText, previousState=$previousState, " +
                "nextState=$nextState, selectedHorseDetails=$selectedHorseDetails)"
    }
}
