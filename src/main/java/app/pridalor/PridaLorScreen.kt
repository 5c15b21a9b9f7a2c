/*
 * Hosts the race program: it holds the screen's local state and passes the view model's methods
 * and the caller's callbacks into PridaLorContent. The races load once on entry. All later changes
 * go through the view model, whose state comes back in as uiState.
 */
package app.pridalor

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import app.di.StringRes
import app.race.state.PridaLorUiState
import app.ui.theme.AppTheme
import dialogs.DatePickerDialog
import topbar.BelvavikTopBar

/**
 * The race program: the top bar with the back icon, then PridaLorContent (date row, hippodrome and
 * run tabs, run info, function row and horse list) wired to the view model. The races of the
 * selected day load once when the screen is first composed. A horse's name reports its id to
 * onHorseClick, its number reports the horse number to onGallopClick; the function row's buttons
 * go to onStatisticsClick and onTahminProClick.
 */
@Composable
fun PridaLorScreen(
    viewModel: HorseListViewModel,
    uiState: PridaLorUiState,
    onHorseClick: (Long) -> Unit,
    onStatisticsClick: () -> Unit,
    onTahminProClick: () -> Unit,
    onBackClick: () -> Unit,
    onGallopClick: (Int) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lazy wrapper creates the date picker only on first use, and remember keeps that same
    // instance across recompositions.
    val datePicker = remember { lazy { DatePickerDialog() } }
    // The allowed date range is read from the view model once, when the screen is first composed,
    // and kept from then on.
    val dateRange = remember { viewModel.minDate() to viewModel.maxDate() }
    // Scroll positions of the main and side lists survive recomposition.
    val listState = rememberLazyListState()
    val sideListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The two visibility flags are handed to the content, which opens and closes its info and sort
    // parts through them.
    val infoVisible = remember { mutableStateOf(false) }
    val sortVisible = remember { mutableStateOf(false) }

    // The Unit key runs the load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadRaces() }

    AppTheme {
        // PridaLorContent returns a function of the Scaffold's inner padding, which is called at
        // once so the content sits below the top bar. onFilterOn and onSortOn step the selected
        // day back and forward. onInfoToggle sends the opposite of the current isEnableAdvanced. A
        // race tap loads that race's run details.
        Scaffold(
            topBar = {
                BelvavikTopBar(
                    title = stringResource(StringRes.pridaLor),
                    navigationIcon = navigationIconContent(onBackClick)
                )
            }
        ) { innerPadding ->
            PridaLorContent(
                raceState = uiState,
                datePicker = datePicker,
                dateRange = dateRange,
                lifecycleOwner = lifecycleOwner,
                onDateSelected = viewModel::selectDate,
                onFilterOn = viewModel::previousDay,
                onSortOn = viewModel::nextDay,
                onRetry = viewModel::loadRaces,
                listState = listState,
                scope = scope,
                onRaceSelect = { race -> viewModel.loadRunDetails(race.id) },
                sideListState = sideListState,
                onTabSelect = { runNo -> viewModel.selectRun(runNo as Int) },
                onFilterOff = onStatisticsClick,
                onSortOff = onTahminProClick,
                onInfoToggle = { viewModel.setGallopOnly(!uiState.isEnableAdvanced) },
                onSortTypeSelected = viewModel::sortHorsesBy,
                onDetailClick = { horse -> onHorseClick(horse.id) },
                onSaveClick = { horse -> onGallopClick(horse.no) },
                filterVisible = infoVisible,
                sortVisible = sortVisible
            )(innerPadding)
        }
    }
}
