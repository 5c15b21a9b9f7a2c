/*
 * Builds the fixed-odds race screen from a FobUiState passed in as a parameter. Actions that
 * change data go to FobBetViewModel, either directly or as FobEvent values sent to onEvent.
 * FobScreen owns three remembered states, shares them with the top bar, bottom bar and body
 * through helper content classes, and keeps polling running for as long as it stays composed.
 * FobContent renders the lists for one state and reports every selection as an event.
 */
package app.fob

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.fob2.FobUiState
import app.fob2.HorseListType
import app.fob2.PreferenceType
import fob.component.DisableRaceAlertRow
import fob.component.FobRunBetList
import fob.component.FobRunNumbers
import fob.component.StartingPriceAlertRow
import selsanix.FobJalvedorSuperOddBottomSheet
import theme.BasketStatusBarColor

/**
 * The fixed-odds race screen: the top bar with the member's balance (FobPanel), the race, bet type
 * and run pickers with the horses or odd boxes (FobScreenBody over FobContent) and the slip bar
 * (FobMessageItem). It uses the activity's FobBetViewModel, which polls the races and, every 10
 * seconds, the bet states while the screen is shown.
 */
@Composable
fun FobScreen(
    uiState: FobUiState,
    onBookticketClick: () -> Unit,
    onFIxedListClick: () -> Unit,
    onCombinedClick: () -> Unit,
    onBackClick: () -> Unit,
    onHorseItemClick: (Long) -> Unit,
    onStatisticsClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onJalvedorClick: () -> Unit,
    onGallopPlayerClick: (Int) -> Unit,
    onCampaignsClick: (Bundle) -> Unit,
    viewModel: FobBetViewModel = viewModel(),
) {
    // FobScreenBody gets this as sheetState; both buttons of the super-odd sheet below set it back
    // to false.
    val superOddSheetState = remember { mutableStateOf(false) }
    // findFirstUnsetType runs only once, when the state is first remembered, and is not re-run on
    // recomposition; the top bar and the body share this state.
    val tutorialState = remember { mutableStateOf<PreferenceType?>(viewModel.findFirstUnsetType()) }
    // FobMessageItem gets the MutableState itself, not its current colour.
    val walletState = remember { mutableStateOf(BasketStatusBarColor) }

    // Keyed on viewModel, so polling starts once per view model instance, races first and then bet
    // states. stopPolling runs when the screen leaves composition or the key changes.
    DisposableEffect(viewModel) {
        viewModel.startRacePolling()
        viewModel.startPolling()
        onDispose { viewModel.stopPolling() }
    }

    Scaffold(
        topBar = { FobPanel(uiState, onBackClick, onBookticketClick, tutorialState).content() },
        bottomBar = { FobMessageItem(uiState, walletState, onJalvedorClick).content() },
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Callbacks go either to the caller's navigation lambdas or to view model calls such
            // as setSelectedCount.
            FobScreenBody(
                state = uiState,
                onBack = onBackClick,
                viewModel = viewModel,
                onWatchVideo = onGallopPlayerClick,
                onCloseAlertMax4Item = { viewModel.dismissMaxHorseAlert() },
                onSelectHorseDetail = { horseNo -> viewModel.setSelectedCount(horseNo) },
                onGotoComment = onCommentsClick,
                onGotoHorseDetail = onHorseItemClick,
                onGotoStatistics = onStatisticsClick,
                sheetState = superOddSheetState,
                tabState = tutorialState,
            ).content(paddingValues)
            // The combined-bet help goes with a dual (İkili / Sıralı İkili) list; the super-odd
            // sheet leads to the campaign.
            if (uiState.horseListType is HorseListType.DualBettingHorseList) {
                Box(modifier = Modifier.align(Alignment.TopEnd).padding(paddingValues)) {
                    CombineTutorialContent(onCombinedClick).content()
                }
            }
            // Drawn last in the Box, so it lies over the body. The campaign button closes the
            // sheet before navigating with the arguments that buildCampArgs builds.
            if (superOddSheetState.value) {
                FobJalvedorSuperOddBottomSheet(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(paddingValues),
                    onGotoCampaignClick = {
                        superOddSheetState.value = false
                        onCampaignsClick(viewModel.buildCampArgs())
                    },
                    onCloseClick = { superOddSheetState.value = false },
                )
            }
        }
    }
}

/**
 * The race screen's body: the hippodrome (race) tabs, the bet types, the run numbers, a note when
 * the run is closed to fixed odds or plays at the starting price, then the sort row and the horses
 * (Ganyan) or the odd boxes (İkili, Sıralı İkili), or the empty state.
 */
@Composable
fun FobContent(
    modifier: Modifier = Modifier,
    state: FobUiState,
    onEvent: (FobEvent) -> Unit,
) {
    // Remembered here and handed to IndexedItemContent together with the race list state.
    val scope = rememberCoroutineScope()
    val raceListState = rememberLazyListState()
    Column(modifier = modifier) {
        val races = state.raceList
        val raceTabs = IndexedItemContent(races, state, scope, raceListState, onEvent)
        LazyRow(modifier = Modifier.fillMaxWidth(), state = raceListState) {
            items(races.size) { index -> raceTabs.renderItem(this, index) }
        }
        FobRunBetList(
            selectedId = state.selectedBetTypeId,
            list = state.runBetList,
            onClick = { onEvent(FobEvent.OnSelectRunBet(it.id)) },
        )
        // The run is looked up by runNo; if none matches, FobRunNumbers gets null as the
        // selection.
        FobRunNumbers(
            runNoModels = state.runNumberList,
            selected = state.runNumberList.firstOrNull { it.runNo == state.selectedRunNumber },
            onClick = { onEvent(FobEvent.OnSelectRunNumber(it)) },
        )
        // A closed run shows only the disabled note, even when it plays at the starting price. An
        // open run that is not at the starting price gets no note.
        when {
            !state.isRunFobOpen -> DisableRaceAlertRow()
            state.isRunStartingPrice -> StartingPriceAlertRow()
        }
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The bet-by-number row always comes first in the list.
            item { BetByHorseNumberItem(state, onEvent).renderBetByNumber(this) }
            // A default list gives one row per horse; a dual list gives one row per odd box.
            when (val listType = state.horseListType) {
                is HorseListType.DefaultHorseList -> {
                    val horses = HorseItemContent(listType.horseList, state, onEvent)
                    items(listType.horseList.size) { index -> horses.renderHorseItem(this, index) }
                }
                is HorseListType.DualBettingHorseList -> {
                    val boxes = OddBoxItemContent(listType.oddBoxModels, state, onEvent)
                    items(listType.oddBoxModels.size) { index -> boxes.renderOddBoxItem(this, index) }
                }
            }
            // When isHorseListEmpty holds, the empty state button is added after the rows, not in
            // place of them.
            if (state.isHorseListEmpty) {
                item { ButtonItemContent(onEvent).renderButton(this) }
            }
        }
    }
}
