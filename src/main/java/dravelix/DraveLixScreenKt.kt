/*
 * Renders the betting screen from a `DraveLixUiState` passed in by the caller and forwards every
 * user action to `AgfViewModel` methods; it never reads state back from the view model. Lifecycle
 * hooks decide once, on create, whether the how-to-play sheet opens. Each resume reloads races,
 * marks data for reload, collects the balance and starts a clock ticker, which pause stops again.
 * Remembered local flags drive three bottom sheets. The `races`, `pickSixLegs`, `defaultJalveDor`
 * and `initialUiState` values at the end build a complete state with fixed data.
 */
@file:JvmName("DraveLixScreenKt")

package dravelix

import app.agf.DraveLixUiState
import app.agf.AgfHorseModel
import app.agf.AgfRunModel
import app.agf.JalvedorBoxModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.filter.bottomsheet.TutorialBottomSheet as InfoBottomSheetContent
import app.filter.bottomsheet.RunInfoBottomSheet
import collapsing.CollapsingHeaderLayout
import com.belvavik.android.R
import com.belvavik.android.models.tjk.Race
import com.belvavik.android.models.tjk.RunInfo
import app.compose.util.onLifecycleEvent as OnLifecycleEvents
import app.util2.noRippleClickable
import app.util2.orDefault
import app.util2.orFalse
import app.util2.orZero
import app.util2.safeFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.components.info.RaceInfoRow
import components.button.SelectButton
import presentation.components.tab.SegmentedTabs
import app.ui.theme.AppColors
import theme.AppTheme
import theme.AppTypography
import theme.BasketStatusBarColor
import theme.CardShape
import theme.HeaderRowColor
import theme.InfoDividerColor
import theme.SeparatorColor
import theme.SetSystemBarsColor
import theme.TabSelectedColor
import theme.TabUnselectedColor

/**
 * Lays out a Scaffold with a top bar, a bottom bar and the race/leg/horse content, plus a fading
 * loading spinner and three bottom sheets. The `viewModel` is used only as a target for lifecycle
 * calls and callbacks; everything displayed comes from `uiState`, so the caller must keep
 * `uiState` in step with the view model. The status bar colour follows login and playability, and
 * the run-info sheet opens when the race info row asks for it.
 */
@Composable
fun DraveLixScreen(
    viewModel: AgfViewModel = hiltViewModel(),
    uiState: DraveLixUiState,
    onBackClick: () -> Unit,
    onJalvedorClick: () -> Unit
) {
    // Keyed on login and playability, so the colour is recomputed only when one of them changes.
    // Logged out gives the background colour whatever `isPlayable` is. Logged in and playable
    // gives `BasketStatusBarColor`, and logged in but not playable gives `SeparatorColor`.
    val barColor = remember(uiState.isLoggedIn, uiState.jalvedor.isPlayable) {
        mutableStateOf(
            if (!uiState.isLoggedIn.orFalse()) AppColors.background
            else if (uiState.jalvedor.isPlayable) BasketStatusBarColor
            else SeparatorColor
        )
    }
    val statusBarColor by barColor
    // Dark status bar icons are requested only when the bar uses the background colour, which with
    // the choice above happens only while logged out.
    SetSystemBarsColor(useDarkIcons = statusBarColor == AppColors.background)

    val coroutineScope = rememberCoroutineScope()
    var isHowToPlayVisible by remember { mutableStateOf(false) }
    var isRunInfoVisible by remember { mutableStateOf(false) }
    // Held as a `MutableState` object so the same state can be handed to the top bar content.
    // `isTutorialVisible` below delegates to it, so any change the top bar makes is seen by
    // `TutorialBottomSheet`, and the sheet's dismiss is seen by the top bar.
    val tutorialVisible = remember { mutableStateOf(false) }
    var isTutorialVisible by tutorialVisible

    // The how-to-play decision is taken once, on create. Races, jalvedor and balance are refreshed
    // on every resume. Updates stop on pause, so they run only while the screen is in the
    // foreground.
    OnLifecycleEvents(
        onCreate = { isHowToPlayVisible = viewModel.shouldShowAgfTutorial() },
        onResume = {
            viewModel.loadRaces()
            viewModel.markNeedsReload()
            viewModel.collectBalance()
            viewModel.startClockTicker()
        },
        onPause = { viewModel.stopClockTicker() }
    )

    AppTheme {
        // The bottom bar gets the `barColor` state object itself, not the current colour, so it
        // reads the same value that drives the system bars. The content slot applies the Scaffold
        // padding and wires each callback straight to a view model method reference.
        Scaffold(
            topBar = {
                BettingScaffoldContent(
                    jalvedor = tutorialVisible,
                    onBack = onBackClick,
                    uiState = uiState
                ).content()
            },
            bottomBar = {
                RaceListContent(
                    uiState = uiState,
                    jalvedor = barColor,
                    viewModel = viewModel,
                    onSubmit = onJalvedorClick
                ).content()
            },
            content = { paddingValues ->
                DraveLixContent(
                    modifier = Modifier.padding(paddingValues),
                    uiState = uiState,
                    coroutineScope = coroutineScope,
                    setRunInfoState = { isRunInfoVisible = it },
                    onSelectRace = viewModel::selectRace,
                    onSelectPickSix = viewModel::loadAgfData,
                    onSelectRunNo = viewModel::loadAgfForRace,
                    onSelectHorse = viewModel::toggleHorseSelection,
                    onAllSelected = viewModel::toggleAllHorseSelection
                )
            }
        )

        // Shown and hidden with a fade whenever `isShowLoading` flips; the full-size Box centres
        // the spinner over the available area.
        AnimatedVisibility(
            visible = uiState.isShowLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        // Each sheet gets its own flag, and its dismiss callback only clears that flag. The
        // run-info flag is set to true only through `setRunInfoState` from the race info row.
        TutorialBottomSheet(
            isVisible = isTutorialVisible,
            onDismiss = { isTutorialVisible = false }
        )

        HowToPlayBottomSheet(
            isVisible = isHowToPlayVisible,
            onDismiss = { isHowToPlayVisible = false }
        )

        RunInfoBottomSheet(
            runInfoModel = uiState.runInfoModel,
            visible = isRunInfoVisible,
            onDismiss = { isRunInfoVisible = false }
        )
    }
}

/**
 * Shows the tutorial image in a fully expanded modal sheet while `isVisible` is true. The sheet
 * state is remembered outside the `if`, so it lives on between openings. Swiping the sheet away or
 * tapping outside calls `onDismiss` directly through `onDismissRequest`. The close button instead
 * animates the sheet down first and calls `onDismiss` only if the sheet is no longer visible when
 * the hide job completes, so an interrupted hide leaves the flag set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TutorialBottomSheet(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    if (isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background
        ) {
            SetSystemBarsColor(isBottomSheet = true)
            InfoBottomSheetContent(
                modifier = Modifier.padding(horizontal = 10.dp),
                title = stringResource(R.string.agf_tutorial),
                content = painterResource(R.drawable.agf_tutorial),
                onCloseClick = {
                    // Hide the sheet first, then report the dismissal once it is gone
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
                }
            )
        }
    }
}

/**
 * Same show/hide pattern as `TutorialBottomSheet`: the remembered sheet state, a direct dismiss on
 * swipe, and the close button that waits for the hide animation before calling `onDismiss`. Only
 * the title and image differ, and the content gets no extra horizontal padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HowToPlayBottomSheet(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    if (isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background
        ) {
            SetSystemBarsColor(isBottomSheet = true)
            InfoBottomSheetContent(
                title = stringResource(R.string.agf_how_to_play),
                content = painterResource(R.drawable.agf_how_to_play),
                onCloseClick = {
                    // Hide the sheet first, then report the dismissal once it is gone
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
                }
            )
        }
    }
}

/**
 * Builds each section as a composable lambda and places them in a `CollapsingHeaderLayout`. The
 * collapsing header holds the race row and, for multi pick-six types, the pick-six tabs. The
 * sticky header holds the leg row, race info and horse column header, and the scrolling content
 * holds the horse rows. The only state it keeps is the scroll position of the two rows. Every
 * selection is reported through callbacks and comes back as a new `uiState`.
 */
@Composable
fun DraveLixContent(
    modifier: Modifier = Modifier,
    uiState: DraveLixUiState,
    coroutineScope: CoroutineScope,
    setRunInfoState: (Boolean) -> Unit,
    onSelectRace: (raceId: Int) -> Unit,
    onSelectPickSix: (Boolean) -> Unit,
    onSelectRunNo: (index: Int, runNo: Int) -> Unit,
    onSelectHorse: (horse: AgfHorseModel) -> Unit,
    onAllSelected: () -> Unit
) {
    val raceListState = rememberLazyListState()
    // Runs again whenever the selected race changes, scrolling the race row so that race comes
    // into view (the start while none is selected).
    LaunchedEffect(key1 = uiState.selectedRaceId) {
        // `indexOfFirst` gives -1 when no race has the selected id, and the `coerceAtLeast(0)`
        // below turns that into the first item. For example, with the fixed `races`, id 3 gives
        // index 2, and id 0 gives -1, which scrolls to index 0.
        val selectedIndex = uiState.raceList.indexOfFirst { it.id == uiState.selectedRaceId }
        // Launched in the caller's scope rather than the effect's own scope, so a running scroll
        // is not cancelled when the key changes again or the effect leaves.
        coroutineScope.launch {
            raceListState.animateScrollToItem(selectedIndex.coerceAtLeast(0))
        }
    }

    val runListState = rememberLazyListState()
    // Keeps the leg row scrolled to the selected tab whenever the view model changes the index.
    // The index is passed through without clamping, unlike the race row above.
    LaunchedEffect(key1 = uiState.selectedRunTabIndex) {
        coroutineScope.launch {
            runListState.animateScrollToItem(uiState.selectedRunTabIndex)
        }
    }

    // Tab 0 is pick-six and tab 1 is race. `onSelect` reports true only for index 0 and ignores
    // the label. `selectedIndex` maps the state back, so `isSelectedFirstPickSix` true gives 0 and
    // false gives 1.
    val pickSixTabs: @Composable () -> Unit = {
        SegmentedTabs(
            height = 32.dp,
            items = listOf(
                stringResource(R.string.agf_tab_pick_six),
                stringResource(R.string.agf_tab_race)
            ),
            selectedColor = TabSelectedColor,
            unselectedColor = TabUnselectedColor,
            selectedTextColor = Color.White,
            onSelect = { index, value -> onSelectPickSix(index == 0) },
            selectedIndex = if (!uiState.isSelectedFirstPickSix) 1 else 0
        )
    }

    // The inner padding drops to 0 when there are no races, so an empty row adds no padding. The
    // selected race is drawn in `TabSelectedColor`; `Color.Unspecified` leaves the others to the
    // surrounding text style.
    val raceList: @Composable () -> Unit = {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.background, CardShape)
                .background(AppColors.background)
                .padding(if (uiState.raceList.isEmpty()) 0.dp else 4.dp),
            state = raceListState,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(uiState.raceList) { race ->
                Text(
                    text = race.name,
                    modifier = Modifier.clickable { onSelectRace(race.id) },
                    color = if (race.id == uiState.selectedRaceId) TabSelectedColor else Color.Unspecified
                )
            }
        }
    }

    val runList: @Composable () -> Unit = {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.background)
                .padding(top = 8.dp),
            state = runListState,
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // A tap reports both the position and the leg number, so the third leg of
            // `pickSixLegs` reports (2, 3). It also scrolls to the tapped leg at once instead of
            // waiting for the `selectedRunTabIndex` effect.
            itemsIndexed(uiState.runList) { index, run ->
                SelectButton(
                    text = run.no.toString(),
                    selected = index == uiState.selectedRunTabIndex,
                    onClick = {
                        onSelectRunNo(index, run.no)
                        coroutineScope.launch {
                            runListState.animateScrollToItem(index)
                        }
                    }
                )
            }
        }
    }

    // Null fields of `runInfoModel` are filled through `orDefault`/`orZero`. The run number comes
    // from `selectedRunNo`, not from `runInfoModel.no`. Tapping info only raises the run-info
    // sheet flag; the sheet shows `uiState.runInfoModel`.
    val raceInfo: @Composable () -> Unit = {
        RaceInfoRow(
            time = uiState.runInfoModel.time.orDefault(),
            runNo = uiState.selectedRunNo.toString().orDefault(),
            track = uiState.runInfoModel.track.orDefault(),
            length = uiState.runInfoModel.length.orZero(),
            information = uiState.runInfoModel.informationMinify.orDefault(),
            onInfoClick = { setRunInfoState(true) }
        )
    }

    val horseHeader: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `getOrNull` turns an out-of-range tab index into null, and `orFalse` then shows the
            // select-all button as unselected.
            val selectedRun = uiState.runList.getOrNull(uiState.selectedRunTabIndex)
            val isAllSelected = selectedRun?.isAllSelected.orFalse()
            // Only logged-in users get the select-all button, which matches the horse rows being
            // clickable only when logged in.
            if (uiState.isLoggedIn) {
                SelectButton(
                    modifier = Modifier.padding(end = 8.dp),
                    text = "H",
                    selected = isAllSelected,
                    onClick = onAllSelected
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .background(HeaderRowColor, CardShape),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The start label takes the place of the select-all button for logged-out users.
                if (!uiState.isLoggedIn) {
                    Text(
                        text = stringResource(R.string.agf_header_start),
                        modifier = Modifier.padding(start = 8.dp, end = 20.dp),
                        style = AppTypography.headerText
                    )
                }
                Text(
                    text = stringResource(R.string.agf_header_title),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 15.dp),
                    style = AppTypography.headerText
                )
                // The wider end padding when logged in lines the end label up differently from the
                // logged-out layout, which has no select-all button.
                Text(
                    text = stringResource(R.string.agf_header_end),
                    modifier = Modifier.padding(end = if (uiState.isLoggedIn) 60.dp else 18.dp),
                    style = AppTypography.headerText
                )
            }
        }
    }

    val emptyContent: @Composable () -> Unit = {
        Text(text = "")
    }

    // The sticky header is shown only while there are horses, although its contents depend on the
    // leg list.
    CollapsingHeaderLayout(
        modifier = modifier,
        backgroundColor = MaterialTheme.colorScheme.background,
        isStickyHeaderVisible = uiState.horseList.isNotEmpty(),
        header = {
            Column {
                HorizontalDivider(thickness = 1.dp, color = SeparatorColor)
                // The race row and its divider are left out entirely when there are no races. The
                // row height comes from `raceHeaderHeight`, read as dp.
                if (uiState.raceList.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(uiState.raceHeaderHeight.dp)
                            .background(AppColors.background)
                    ) {
                        raceList()
                    }
                    HorizontalDivider(thickness = 1.dp, color = SeparatorColor)
                }
                // The pick-six tabs appear only for multi pick-six types, with a box as tall as
                // `horseRowHeight`.
                if (uiState.isMultiplePickSixType) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(uiState.horseRowHeight.dp)
                            .background(AppColors.background)
                            .padding(horizontal = 10.dp, vertical = 8.dp)
                    ) {
                        pickSixTabs()
                    }
                    HorizontalDivider(thickness = 1.dp, color = SeparatorColor)
                }
            }
        },
        stickyHeader = {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .noRippleClickable(onClick = {})
            ) {
                // The label names the function this lambda is passed to, so with no legs the whole
                // sticky header lambda returns and the Column stays empty.
                if (uiState.runList.isEmpty()) return@CollapsingHeaderLayout
                // Top to bottom: legs, a 2 dp outline divider, race info, a thin divider, then the
                // horse column header.
                runList()
                HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.outline)
                raceInfo()
                HorizontalDivider(thickness = 1.dp, color = InfoDividerColor)
                horseHeader()
            }
        },
        content = {
            if (uiState.runList.isNotEmpty() && uiState.horseList.isNotEmpty()) {
                items(uiState.horseList, key = { it.uuid }) { horse ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = uiState.isLoggedIn) { onSelectHorse(horse) }
                            .padding(horizontal = 8.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = horse.no.toString())
                        Text(
                            text = horse.name,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 15.dp)
                        )
                        Text(text = horse.jokeyName)
                    }
                }
                // The last update time follows the final horse row as one extra list item.
                item {
                    Text(text = uiState.lastUpdateTime)
                }
            } else if (!uiState.isShowLoading) {
                // The empty placeholder appears only when not loading, so it never sits under the
                // spinner.
                item {
                    emptyContent()
                }
            }
        }
    )
}

/**
 * Five races with ids 1 to 5. `initialUiState` selects the first one, so its `selectedRaceId` is
 * 1.
 */
val races = listOf(
    Race(
        id = 1,
        name = "İstanbul",
        dateTime = "10:00"
    ),
    Race(
        id = 2,
        name = "Ankara",
        dateTime = "11:00"
    ),
    Race(
        id = 3,
        name = "Bursa",
        dateTime = "12:00"
    ),
    Race(
        id = 4,
        name = "Kocaeli",
        dateTime = "13:00"
    ),
    Race(
        id = 5,
        name = "New York",
        dateTime = "14:00"
    )
)

/**
 * Six legs numbered 1 to 6: legs 1 to 3 are closed and 4 to 6 open. Each carries its own
 * `selectedHorseCount` and has select-all off.
 */
val pickSixLegs = listOf(
    AgfRunModel(
        isOpen = false,
        no = 1,
        time = "11:00",
        selectedHorseCount = 3,
        isAllSelected = false,
    ),
    AgfRunModel(
        isOpen = false,
        no = 2,
        time = "12:00",
        selectedHorseCount = 2,
        isAllSelected = false,
    ),
    AgfRunModel(
        isOpen = false,
        no = 3,
        time = "13:00",
        selectedHorseCount = 6,
        isAllSelected = false,
    ),
    AgfRunModel(
        isOpen = true,
        no = 4,
        time = "14:00",
        selectedHorseCount = 4,
        isAllSelected = false,
    ),
    AgfRunModel(
        isOpen = true,
        no = 5,
        time = "15:00",
        selectedHorseCount = 1,
        isAllSelected = false,
    ),
    AgfRunModel(
        isOpen = true,
        no = 6,
        time = "16:00",
        selectedHorseCount = 5,
        isAllSelected = false,
    )
)

/**
 * A sample jalvedor with one entry per leg, matching the six legs above. Only the first leg holds
 * picks and the rest show "-".
 */
val defaultJalveDor = JalvedorBoxModel(
    isPlayable = true,
    totalAmountWithFormated = "10.000₺",
    selectedHorseInRuns = listOf(
        "1,2,3,4",
        "-",
        "-",
        "-",
        "-",
        "-",
    )
)

/**
 * Builds a logged-in, non-loading state from the values above. `selectedRaceId` takes the first
 * race's id, which is 1, and falls back through `orZero` when no first race is found.
 * `selectedRunNo` is 2 while `runInfoModel.no` is 1, so the info row shows run 2. The horses are
 * not ordered by number: only horse 8 is selected, and only the first two set `agfOrder`.
 */
val initialUiState = DraveLixUiState(
    isLoggedIn = true,
    isShowLoading = false,
    balance = "****",
    raceList = races,
    selectedRaceId = races.safeFirst()?.id.orZero(),
    selectedRunNo = 2,
    isSelectedFirstPickSix = true,
    isMultiplePickSixType = true,
    runList = pickSixLegs,
    runInfoModel = RunInfo(
        id = 1,
        no = 1,
        length = 1200,
        track = "Çim",
        informationMinify = "Blabla",
        currency = "₺",
        time = "12:00",
        hippodromeName = "İstanbul",
        date = "12.12.2012",
        information = "Blabla blabla blabla",
        weather = null
    ),
    horseList = listOf(
        AgfHorseModel(
            no = 8,
            name = "GOLD COUST",
            jokeyName = "UMUT DEMİR",
            isSelected = true,
            agfOrder = 1,
        ),
        AgfHorseModel(
            no = 7,
            name = "ANGRY BULL",
            jokeyName = "Y. ÇELİKBAŞ",
            isSelected = false,
            agfOrder = 1,
        ),
        AgfHorseModel(
            no = 6,
            name = "GOLD COAST",
            jokeyName = "M. ORHAN",
            isSelected = false,
        ),
        AgfHorseModel(
            no = 12,
            name = "HEKİMOĞLU",
            jokeyName = "M.S ÇELİK",
            isSelected = false,
        ),
        AgfHorseModel(
            no = 3,
            name = "FIŞ FIŞ",
            jokeyName = "A.KAÇMAZ",
            isSelected = false,
        ),
        AgfHorseModel(
            no = 1,
            name = "AĞA TURBO",
            jokeyName = "A.SÖZEN",
            isSelected = false,
        )
    ),
    lastUpdateTime = "12:00",
    jalvedor = defaultJalveDor,
)
