/*
 * Draws the main bet content and turns each FobEvent branch it handles into one of three things: a
 * view-model call, a navigation callback, or a write to one of two caller-owned states.
 * Selections, sorting, filtering and toggles go to FobBetViewModel. Back, video, statistics,
 * comment and horse-detail events go to the constructor callbacks. The reserved-coupon tutorial
 * writes tabState and the super-odd tutorial writes sheetState. The state object is fixed at
 * construction, so one instance reflects one FobUiState.
 */
package app.fob

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.fob2.FobUiState
import app.fob2.PreferenceType

class FobScreenBody(
    private val state: FobUiState,
    private val onBack: () -> Unit,
    private val viewModel: FobBetViewModel,
    private val onWatchVideo: (Int) -> Unit,
    private val onCloseAlertMax4Item: () -> Unit,
    private val onSelectHorseDetail: (Int) -> Unit,
    private val onGotoComment: () -> Unit,
    private val onGotoHorseDetail: (Long) -> Unit,
    private val onGotoStatistics: () -> Unit,
    private val sheetState: MutableState<Boolean>,
    private val tabState: MutableState<PreferenceType?>
) {
    /**
     * Only the top and bottom insets from paddingValues are applied. For example, top 56 and
     * bottom 80 give vertical padding, while the start and end padding stay zero and the width
     * fills the parent.
     */
    @Composable
    fun content(
        paddingValues: PaddingValues
    ) {
        // ToggleHorseAdvanced sends the negation of state.isEnableAdvanced, read from the state
        // passed at construction; for example, true becomes setLoadingFlag(false).
        FobContent(
            modifier = Modifier
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
                .fillMaxWidth(),
            state = state,
            onEvent = { event ->
                when (event) {
                    is FobEvent.OnBack -> onBack()
                    is FobEvent.OnSelectRace -> viewModel.loadRace(event.raceId)
                    is FobEvent.OnSelectRunBet -> viewModel.selectBetAndRefresh(event.betTypeId)
                    is FobEvent.OnSelectRunNumber -> {
                        // On a run-number event the lane is cleared first and then the run is
                        // passed on; both calls happen on every such event.
                        viewModel.clearSelectedLane()
                        viewModel.onRunSelected(event.runNoModel)
                    }
                    is FobEvent.OnSelectHorse -> viewModel.onHorseSelected(event.horse)
                    is FobEvent.OnSelectDualHorse -> viewModel.onOddBoxSelected(event.oddBoxModel)
                    is FobEvent.OnSelectSortType -> viewModel.onSortTypeSelected(event.sortType)
                    is FobEvent.OnWatchVideo -> onWatchVideo(event.horseNo)
                    is FobEvent.OnCloseAlertMax4Item -> viewModel.dismissMaxHorseAlert()
                    is FobEvent.ReservedCouponTutorial -> setTutorialType(tabState, PreferenceType.SHOW_FOB_RESERVED_COUPON_TUTORIAL)
                    is FobEvent.OnExpandedHorse -> viewModel.toggleSelectedLane(event.horseNo)
                    is FobEvent.ToggleGroupOrList -> viewModel.toggleSelectedFlag()
                    is FobEvent.ToggleHorseAdvanced -> viewModel.setLoadingFlag(!state.isEnableAdvanced)
                    is FobEvent.GotoStatistics -> onGotoStatistics()
                    is FobEvent.GotoComment -> onGotoComment()
                    is FobEvent.GotoHorseDetail -> onGotoHorseDetail(event.horseId)
                    is FobEvent.ShowTutorialSuperOdd -> setShowSuperOddTutorial(sheetState, true)
                    is FobEvent.OnSelectFilterHorseNo -> viewModel.setSelectedCount(event.horseNo)
                }
            }
        )
    }
}
