/*
 * Immutable state for a race-betting home screen: loading and empty flags, the chosen race and
 * run, the selected horses, the run tabs and a computed amount text.
 */
package app.solribex

import app.solribex.model.SolriBexRunModel
import com.belvavik.android.models.tjk.Race
import com.belvavik.android.models.tjk.RunInfo
import betting.CalnoNixType as SixPickType

/**
 * selectedRunNo defaults to -1, while selectedRaceId and selectedRunTabIndex default to 0, and
 * calnoNixType defaults to SIX.
 */
data class SolriBexHomeUiState(
    val isLoading: Boolean = false,
    val isShowEmptyState: Boolean = false,
    val selectedRaceId: Int = 0,
    val raceList: List<Race> = emptyList(),
    val selectedRunNo: Int = -1,
    val isMultiplePickSixType: Boolean = false,
    val runInfoModel: RunInfo = RunInfo(),
    val selectedHorseList: List<Int> = emptyList(),
    val runList: List<SolriBexRunModel> = emptyList(),
    val selectedRunTabIndex: Int = 0,
    val calculatedAmount: String = "",
    val calnoNixType: SixPickType = SixPickType.SIX
)
