package app.race.model

import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.BasicHorseDetailDto
import com.belvavik.android.models.tjk.Race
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
    val raceList: List<Race> = emptyList(),
    val selectedRunNo : Int = 0,
    val runList: List<RunModel> = emptyList(),
    val runInfoModel: InfoBottomSheetUiModel = InfoBottomSheetUiModel(),
    val horseList: List<HorseUiModel> = emptyList(),
    val selectedDate: Date = BelvavikApp.currentDate,
    val dateText: String = "",
    val previousState: Int = 0,
    val nextState: Boolean = false,
    val canGoForward: Boolean = false,
    val selectedHorseDetails: List<BasicHorseDetailDto>? = null,
) {
    override fun toString(): String {
        // Hand-written, so new fields must be added here to appear in logs.
        return "RecordUiState(serviceType=$serviceType, title=$title, isShowLoading=$isShowLoading, " +
                "selectedRaceId=$selectedRaceId, raceList=$raceList, selectedRunNo=$selectedRunNo, " +
                "runList=$runList, runInfoModel=$runInfoModel, horseList=$horseList, " +
                "selectedDate=$selectedDate, dateText=$dateText, previousState=$previousState, " +
                "nextState=$nextState, canGoForward=$canGoForward, selectedHorseDetails=$selectedHorseDetails)"
    }
}
