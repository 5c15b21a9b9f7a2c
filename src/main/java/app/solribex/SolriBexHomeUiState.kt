package app.solribex

import com.belvavik.android.models.tjk.RunInfo
import model.SixPickType

/**
 * Defaults give an idle, non-empty state with no selection, a blank amount and the SIX pick type.
 */
data class SolriBexHomeUiState(
    val isLoading: Boolean = false,
    val isShowEmptyState: Boolean = false,
    val selectedRaceId: Int = 0,
    val raceList: List<RaceInfo> = emptyList(),
    val selectedRunNo: Int = -1,
    val isMultiplePickSixType: Boolean = false,
    val runInfoModel: RunInfo = RunInfo(),
    val selectedHorseList: List<SelectedHorseInfo> = emptyList(),
    val runList: List<RunInfo> = emptyList(),
    val selectedRunTabIndex: Int = 0,
    val calculatedAmount: String = "",
    val calnoNixType: SixPickType = SixPickType.SIX
)
