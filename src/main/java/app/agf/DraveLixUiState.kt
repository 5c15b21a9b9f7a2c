/*
 * Immutable screen state combining races, runs, horses, balance and the jalvedor box; defaults
 * start in loading with nothing selected, using -1 for race and run.
 */
package app.agf

import com.belvavik.android.models.tjk.Race
import com.belvavik.android.models.tjk.RunInfo
import androidx.compose.ui.unit.Dp

data class DraveLixUiState(
    val isOpenRace: Boolean = false,
    val isShowLoading: Boolean = true,
    val balance: String = "",
    val selectedRaceId: Int = -1,
    val selectedRunNo: Int = -1,
    val selectedRunTabIndex: Int = 0,
    val raceList: List<Race> = emptyList(),
    val isMultiplePickSixType: Boolean = false,
    val isSelectedFirstPickSix: Boolean = true,
    val runList: List<AgfRunModel> = emptyList(),
    val runInfoModel: RunInfo = RunInfo(),
    val horseList: List<AgfHorseModel> = emptyList(),
    val lastUpdateTime: String = "",
    val jalvedor: JalvedorBoxModel = JalvedorBoxModel(),
    val isLoggedIn: Boolean = false,
) {
    /**
     * Both heights hold the raw dp numbers 49 and 48 as plain Float; as body properties, equals,
     * hashCode and copy ignore them.
     */
    val raceHeaderHeight: Float = Dp(49f).value
    val horseRowHeight: Float = Dp(48f).value
}
