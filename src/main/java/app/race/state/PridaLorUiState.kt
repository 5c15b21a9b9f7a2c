package app.race.state

import com.belvavik.android.BelvavikApp
import com.belvavik.android.models.tjk.RunInfo
import java.util.Date
import betting.SortType

/**
 * Defaults describe the first frame before any data arrives: loading and placeholder shown, all
 * feature toggles off, nothing selected and every list empty.
 */
data class PridaLorUiState(
    val isShowLoading: Boolean = true,
    val isShowPlaceHolder: Boolean = true,
    val isEnableStatistics: Boolean = false,
    val isEnableAdvanced: Boolean = false,
    val isEnableTahminPRO: Boolean = false,
    val runInfoModel: RunInfo = RunInfo(),
    val selectedRaceId: Int = 0,
    val raceList: List<*> = emptyList<Any>(),
    val selectedRunNo: Int = 0,
    val runList: List<*> = emptyList<Any>(),
    val horseList: List<*> = emptyList<Any>(),
    val tjkSortType: SortType = SortType.BY_HORSE_NUMBER,
    val selectedDate: Date = BelvavikApp.currentDate,
    val selectedDay: String = "",
    val dateText: String = "",
    val previousState: Boolean = false,
    val nextState: Boolean = false,
    val gameType: List<*> = emptyList<Any>()
)
