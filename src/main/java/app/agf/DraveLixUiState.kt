package app.agf

import com.belvavik.android.models.tjk.RunInfo
import g1.Dp

data class DraveLixUiState(
    val isOpenRace: Boolean = false,
    val isShowLoading: Boolean = true,
    val balance: String = "",
    val selectedRaceId: Int = -1,
    val selectedRunNo: Int = -1,
    val selectedRunTabIndex: Int = 0,
    val raceList: List<Any> = emptyList(),
    val isMultiplePickSixType: Boolean = false,
    val isSelectedFirstPickSix: Boolean = true,
    val runList: List<Any> = emptyList(),
    val runInfoModel: RunInfo = RunInfo(),
    val horseList: List<Any> = emptyList(),
    val lastUpdateTime: String = "",
    val jalvedor: JalvedorBoxModel = JalvedorBoxModel(),
) {
    /**
     * Both heights are fixed values converted through Dp.g, not constructor parameters, so copy()
     * never changes them.
     */
    val raceHeaderHeight: Float = Dp.g(49)
    val horseRowHeight: Float = Dp.g(48)
}
