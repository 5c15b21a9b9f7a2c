/*
 * Builds the multi-leg betting calculator screen in Jetpack Compose. SolriBexHomeScreen sets up
 * the theme, scaffold, bottom summary, loading spinner and run info sheet, then hands the body to
 * SolriBexHomeContent. SolriBexHomeContent stacks the race chips, the bet type tabs, the run
 * chips, the run info row, the leg label and the horse list. HorseItemList draws the horses of the
 * selected run. State flows down from uiState, and user actions flow back up as callbacks: race,
 * bet type and run changes go to the view model, while horse taps go to the caller's
 * onSelectHorse.
 */
package pick6

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.components.info.RaceInfoRow
import app.compose.util.LifecycleEventEffect
import app.compose.util.scrollToItemCentered
import app.emptystate.EmptyState
import app.filter.bottomsheet.RunInfoBottomSheet
import app.solribex.SolriBexHomeUiState
import betting.CalnoNixType
import app.solribex.components.SolriBexBottom
import app.solribex.components.SolriBexLegItem
import app.solribex.components.horseItem
import app.solribex.model.SolriBexHorseModel
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.ApplySystemBarsStyle
import app.ui.theme.CommonTextStyles
import app.ui.theme.DefaultCornerShape
import app.ui.theme.DividerColor
import app.ui.theme.HorseDividerColor
import app.ui.theme.TabSelectedColor
import app.ui.theme.TabUnselectedColor
import app.ui.theme.cornerShape
import app.util2.orDefault
import app.util2.orZero
import presentation.components.tab.SegmentedTabs
import presentation.components.tab.SelectableChip
import presentation.components.topbar.AppTopBar
import presentation.components.topbar.BackButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts the screen: the Hilt view model receives race, bet type and run selections and reloads
 * data, while every value shown on screen is read from the uiState parameter.
 */
@Composable
fun SolriBexHomeScreen(
    modifier: Modifier = Modifier,
    uiState: SolriBexHomeUiState,
    onSelectHorse: (Int, Int) -> Unit,
    onBack: () -> Unit = {}
) {
    ApplySystemBarsStyle()
    val viewModel = hiltViewModel<PickSixViewModel>()
    // Visibility flag for RunInfoBottomSheet: the info button in RaceInfoRow sets it and
    // dismissing the sheet clears it. It lives in remember, so it survives recomposition but not a
    // configuration change.
    var runInfoState by remember { mutableStateOf(false) }
    // Scope tied to this composition, so pending list scrolls are cancelled when the screen leaves
    // composition; it is passed down for every scroll animation.
    val winnerCoroutineScope = rememberCoroutineScope()
    // Runs on every lifecycle start, not just the first, so race day data is fetched again each
    // time the screen comes back to the foreground.
    LifecycleEventEffect(onStart = { viewModel.loadRaceDay() })
    AppTheme {
        Scaffold(
            modifier = modifier,
            topBar = {
                AppTopBar(
                    title = stringResource(R.string.six_calc_title),
                    navigationIcon = { BackButton(onClick = onBack) }
                )
            },
            bottomBar = {
                if (!uiState.isLoading && !uiState.isShowEmptyState) {
                    // The bottom summary only appears once data is loaded and the empty state is
                    // not shown; the box paints the surface colour under the navigation bar inset
                    // it pads for.
                    Box(
                        modifier = Modifier
                            .background(AppColors.surface)
                            .navigationBarsPadding()
                    ) {
                        // Shows the legs picked so far, with the calculated amount as its title
                        // text.
                        SolriBexBottom(
                            modifier = Modifier.fillMaxWidth(),
                            legs = uiState.selectedHorseList,
                            title = uiState.calculatedAmount
                        )
                    }
                }
            },
            contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
        ) { paddingValues ->
            AnimatedVisibility(visible = uiState.isLoading, enter = fadeIn(), exit = fadeOut()) {
                // Stays composed while fading, so when loading ends it fades out over the freshly
                // shown content instead of vanishing.
                CircularProgressIndicator()
            }
            // Leaves the content lambda while loading, so neither the body nor the run info sheet
            // is composed until data is ready.
            if (uiState.isLoading) return@Scaffold
            // setRunInfoState ignores its Boolean and always opens the sheet; horse taps skip the
            // view model and go straight to the caller.
            SolriBexHomeContent(
                modifier = Modifier.padding(paddingValues),
                uiState = uiState,
                coroutineScope = winnerCoroutineScope,
                setRunInfoState = { runInfoState = true },
                onSelectRace = { viewModel.selectRace(it) },
                onSelectPickSix = { isSelectFirst -> viewModel.selectBetType(isSelectFirst) },
                onSelectRunNo = { runIndex, runNo -> viewModel.selectRun(runIndex, runNo) },
                onSelectHorse = onSelectHorse
            )
            // Composed after the content so the sheet draws above it; it always shows the run info
            // of the currently selected run.
            RunInfoBottomSheet(
                runInfoModel = uiState.runInfoModel,
                visible = runInfoState,
                onDismiss = { runInfoState = false }
            )
        }
    }
}

/**
 * Lays out the scrollable selectors and the horse list for the current uiState and reports user
 * choices through the callbacks without changing any state itself.
 */
@Composable
fun SolriBexHomeContent(
    modifier: Modifier = Modifier,
    uiState: SolriBexHomeUiState,
    coroutineScope: CoroutineScope,
    setRunInfoState: (Boolean) -> Unit,
    onSelectRace: (Int) -> Unit,
    onSelectPickSix: (CalnoNixType) -> Unit,
    onSelectRunNo: (Int, Int) -> Unit,
    onSelectHorse: (Int, Int) -> Unit,
) {
    val raceListState = rememberLazyListState()
    // Keep the selected race visible in the race row.
    LaunchedEffect(uiState.selectedRaceId) {
        val raceIndex = uiState.raceList.indexOfFirst { it.id == uiState.selectedRaceId }
        // Launched in the outer scope rather than the effect's own, so a scroll already in
        // progress is not cancelled when the key changes again.
        coroutineScope.launch {
            raceListState.scrollToItemCentered(raceIndex)
        }
    }
    val runListState = rememberLazyListState()
    // Centres the run row on the selected tab whenever the view model changes it, including
    // changes that do not come from a chip tap.
    LaunchedEffect(uiState.selectedRunTabIndex) {
        coroutineScope.launch {
            runListState.scrollToItemCentered(uiState.selectedRunTabIndex)
        }
    }
    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
        // The race row and its divider are left out entirely when there are no races.
        if (uiState.raceList.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(AppColors.white)
            ) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.white, DefaultCornerShape)
                        .background(AppColors.white)
                        .padding(
                            if (uiState.raceList.isEmpty()) {
                                0.dp
                            } else {
                                4.dp
                            }
                        ),
                    state = raceListState,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A chip is highlighted when its id matches selectedRaceId; a tap only reports
                    // the id, and the highlight moves once uiState comes back with the new
                    // selection.
                    itemsIndexed(uiState.raceList) { _, race ->
                        SelectableChip(
                            title = race.name,
                            subtitle = race.dateTime,
                            isSelected = uiState.selectedRaceId == race.id,
                            shape = DefaultCornerShape,
                            titleTextStyle = CommonTextStyles.titleBold,
                            contentColor = MaterialTheme.colorScheme.primary,
                            selectedColor = MaterialTheme.colorScheme.secondary,
                            containerColor = Color.Transparent,
                            height = 40.dp,
                            subtitleTextStyle = CommonTextStyles.caption,
                            selectedSubtitleTextStyle = CommonTextStyles.bodyMedium,
                            subtitleColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                            onClick = { onSelectRace(race.id) }
                        )
                    }
                }
            }
            HorizontalDivider(thickness = 1.dp, color = DividerColor)
        }
        // The bet type tabs only appear when the race day offers more than one pick format.
        if (uiState.isMultiplePickSixType) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(AppColors.white)
                    .padding(horizontal = 10.dp, vertical = 8.dp)
            ) {
                // Tab position maps to a bet type: 0 gives SIX and 1 gives SEVEN. In the other
                // direction, SIX selects tab 0 and any other type selects tab 1.
                SegmentedTabs(
                    height = 32.dp,
                    items = listOf(stringResource(R.string.six_pick), stringResource(R.string.seven_pick)),
                    selectedColor = TabSelectedColor,
                    unselectedColor = TabUnselectedColor,
                    selectedTextColor = Color.White,
                    onSelect = { index, _ ->
                        onSelectPickSix(
                            when (index) {
                                0 -> CalnoNixType.SIX
                                1 -> CalnoNixType.SEVEN
                                else -> CalnoNixType.FIVE
                            }
                        )
                    },
                    selectedIndex = if (uiState.calnoNixType == CalnoNixType.SIX) 0 else 1
                )
            }
        }
        if (uiState.runList.isNotEmpty()) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.white)
                    .padding(top = 5.dp),
                state = runListState,
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // Selection is matched on run.no, but the label comes from the position. For
                // example, the third chip reads as run 3 whatever its number is. The first and
                // last chips get 5.dp outer padding because spacedBy only adds space between
                // items.
                itemsIndexed(uiState.runList) { index, run ->
                    val isSelected = uiState.selectedRunNo == run.no
                    // Text colour is flipped against the container, primary on the selected colour
                    // and white on primary, so it stays readable in both states.
                    val contentColor = if (isSelected) MaterialTheme.colorScheme.primary else AppColors.white
                    SelectableChip(
                        modifier = Modifier.padding(
                            start = if (index == 0) 5.dp else 0.dp,
                            end = if (index == uiState.runList.lastIndex) 5.dp else 0.dp
                        ),
                        title = stringResource(R.string.run_number, index + 1),
                        isSelected = isSelected,
                        shape = cornerShape(4.dp),
                        titleTextStyle = CommonTextStyles.labelBold,
                        contentColor = contentColor,
                        selectedColor = MaterialTheme.colorScheme.secondary,
                        containerColor = MaterialTheme.colorScheme.primary,
                        height = 45.dp,
                        content = {
                            Text(
                                text = run.time,
                                modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
                                color = contentColor,
                                style = CommonTextStyles.bodyMedium
                            )
                        },
                        onClick = {
                            coroutineScope.launch {
                                // Scrolls at once on tap; the run-index effect above may scroll
                                // again once the view model updates selectedRunTabIndex.
                                runListState.scrollToItemCentered(index)
                            }
                            onSelectRunNo(index, run.no)
                        }
                    )
                }
            }
            HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.secondary)
            // A selectedRunNo of zero or less means no run is selected, so the info row is hidden.
            if (uiState.selectedRunNo > 0) {
                RaceInfoRow(
                    time = uiState.runInfoModel.time.orDefault(),
                    runNo = uiState.selectedRunNo.toString().orDefault(),
                    track = uiState.runInfoModel.track.orDefault(),
                    length = uiState.runInfoModel.length.orZero(),
                    information = uiState.runInfoModel.informationMinify.orDefault(),
                    onInfoClick = { setRunInfoState(true) }
                )
            }
            // Leg labels are one-based, so tab index 2 shows leg 3.
            SolriBexLegItem(index = uiState.selectedRunTabIndex + 1)
        }
        // The horse list below is still composed alongside the empty state message.
        if (uiState.isShowEmptyState) EmptyState(message = stringResource(R.string.empty_state_message))

        // weight(1f) gives the list the remaining column height so it scrolls on its own.
        // getOrNull falls back to an empty list when the tab index is outside runList, for example
        // when runList is empty.
        HorseItemList(
            modifier = Modifier.weight(1f),
            runIndex = uiState.selectedRunTabIndex,
            horseList = uiState.runList.getOrNull(uiState.selectedRunTabIndex)?.horseList ?: emptyList(),
            onSelectHorse = onSelectHorse
        )
    }
}

/**
 * Renders one row per horse and reports taps as the given run index plus the horse number.
 */
@Composable
fun HorseItemList(
    modifier: Modifier = Modifier,
    runIndex: Int,
    horseList: List<SolriBexHorseModel>,
    onSelectHorse: (Int, Int) -> Unit
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // Horse names act as item keys, so they must be unique within a run; duplicate keys make
        // LazyColumn throw.
        items(
            horseList,
            key = { it.horseName }
        ) { horse ->
            horseItem(
                uniformUrl = horse.uniformUrl,
                horseNo = horse.horseNo,
                horseName = horse.horseName,
                agfNo = horse.agfNo,
                agfRate = horse.agfPercent,
                odds = horse.totalAgfPercent,
                isSelected = horse.isSelected,
                isFavorite = horse.isWinner,
                onSelect = { onSelectHorse(runIndex, horse.horseNo) },
                rank = horse.stablemateNo,
                isDisabled = !horse.isRunning
            )
            // The divider is part of each item, so it also appears under the last horse.
            HorizontalDivider(thickness = 1.dp, color = HorseDividerColor)
        }
    }
}
