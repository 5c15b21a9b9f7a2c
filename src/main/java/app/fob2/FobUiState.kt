/*
 * Holds one immutable snapshot of a betting screen: race and bet lists, the current selections,
 * account text and display flags. The defaults describe the first state, with loading shown and
 * every list empty. Two flags are computed from the lists each time an instance is built.
 */
package app.fob2

import betting.SortType
import com.belvavik.android.models.fob.FobRunBet
import fob.component.FobRunNoTabModel
import com.belvavik.android.models.tjk.RunInfo

/**
 * Because copy() calls the primary constructor, hasRaceAndBets and isHorseListEmpty are recomputed
 * for every copied state, so they always match its lists.
 */
data class FobUiState(
    val isShowLoading: Boolean = true,
    val isRunFobOpen: Boolean = false,
    val isShowAlertMaxHorseItem: Boolean = false,
    val isRunStartingPrice: Boolean = false,
    val isEnableStatistics: Boolean = false,
    val isEnableAdvanced: Boolean = false,
    val isForeignRace: Boolean = false,
    val balance: String = "",
    val memberName: String = "",
    val runTime: String = "",
    val runNo: String = "",
    val runTrackType: String = "",
    val runTrackLength: Int = 0,
    val runInfo: RunInfo = RunInfo(),
    val runInfoModel: String = "",
    val selectedRaceId: Int = 0,
    val selectedBetTypeId: Int = 0,
    val raceList: List<SuperOddRaceUiModel> = emptyList(),
    val runBetList: List<FobRunBet> = emptyList(),
    val selectedRunNumber: String = "",
    val runNumberList: List<FobRunNoTabModel> = emptyList(),
    val horseListType: HorseListType = HorseListType.DefaultHorseList(
        emptyList()
    ),
    val sortType: SortType = SortType.BY_HORSE_NUMBER,
    val hasSuperOdd: Boolean = false,
    val jalvedorTotalOdd: String = "",
    val pickCount: Int = 0,
    val selectedHippodromeId: Int = 0,
    val isVirtual: Boolean = false,
    val isAbroad: Boolean = false,
    val isSuperOdd: Boolean = false,
    val totalOddText: String = "",
    val isShowBottomSheet: Boolean = false,
) {
    // Derived from the constructor values; not part of equals, hashCode, toString or copy.
    val hasRaceAndBets: Boolean = raceList.isNotEmpty() && runBetList.isNotEmpty()

    /**
     * The when is exhaustive over sealed HorseListType, so a new subclass won't compile here
     * without a branch; each current branch only tests horseList.
     */
    val isHorseListEmpty: Boolean = when (horseListType) {
        is HorseListType.DefaultHorseList -> horseListType.horseList.isEmpty()
        is HorseListType.DualBettingHorseList -> horseListType.horseList.isEmpty()
    }
}
