/*
 * Composes the race records screen from a UiState published by the view model, and routes every
 * user action back to PelnoRiaViewModel. The screen keeps only two pieces of local state: whether
 * the run info sheet is open, and which horse's other races are shown. Data flows down from
 * uiState into the date row, the two tab rows, the info row and the horse list. Each click calls a
 * view model method that produces the next uiState. RecordTab gives both tab rows one look.
 */
package app.factory

import app.ui.theme.AppShapes.tabShape
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.pridalor.navigationIconContent
import app.race.model.UiState
import app.ui.recordinfo.OtherRacesBottomSheet
import app.ui.recordinfo.RecordHorseItem
import app.ui.recordinfo.RecordInfoBottomSheet
import app.ui.recordinfo.RecordInfoRow
import app.ui.theme.AppTheme
import app.ui.theme.CommonTextStyles
import com.belvavik.android.data.dto.tjk.BasicHorseDetailDto
import dialogs.DatePickerDialog
import presentation.components.tab.BelvavikTab
import topbar.BelvavikTopBar
import ui.datepicker.CustomDatePickerRow
import java.util.Date

/**
 * The records screen: the top bar with the service's title and the back icon, the date row, the
 * hippodrome tabs, the run tabs, the run's info row and the horse list. A horse opens the sheet of
 * its other races, whose choice jumps to that day, race and run; the info row opens the run's
 * details. While loading, the loading indicator stands in for the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordScreen(
    viewModel: PelnoRiaViewModel,
    uiState: UiState,
    onBackClick: () -> Unit,
) {
    // Read during composition, because a composition local cannot be read inside the click lambda.
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one Lazy across recompositions, so the dialog is built on the first date
    // click and never if the date is not tapped.
    val datePicker = remember { lazy { DatePickerDialog() } }
    // Resolved here too, since stringResource is composable and cannot run inside onDateClick.
    val datePickerTitle = stringResource(ResourceIdsE.date_picker_title)
    val infoVisible = remember { mutableStateOf(false) }
    // Null means no other-races sheet; a horse click stores that horse's list and onDismiss sets
    // it back to null.
    val otherRaces = remember { mutableStateOf<List<BasicHorseDetailDto>?>(null) }

    AppTheme {
        Scaffold(
            topBar = {
                BelvavikTopBar(
                    title = uiState.title,
                    navigationIcon = navigationIconContent(onBackClick)
                )
            }
        ) { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
                // The date bounds are fetched from the view model on every click, so the picker
                // follows the current state. The picker's callback drops its first argument and
                // passes only the selected date.
                CustomDatePickerRow(
                    date = uiState.dateText,
                    previousEnabled = uiState.nextState,
                    nextEnabled = uiState.canGoForward,
                    onDateClick = {
                        datePicker.value.setMinDate(viewModel.minSelectableDate())
                        datePicker.value.setMaxDate(viewModel.maxSelectableDate())
                        datePicker.value.showDialog(
                            lifecycleOwner.lifecycle,
                            datePickerTitle,
                            uiState.selectedDate
                        ) { _, selectedDate -> viewModel.selectDate(selectedDate) }
                    },
                    onPreviousDateClick = viewModel::previousDay,
                    onNextDateClick = viewModel::nextDay
                )
                LazyRow(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
                    items(uiState.raceList) { race ->
                        RecordTab(race.name, uiState.selectedRaceId == race.id) {
                            // loadRuns takes a Long, so the id is converted; selection still
                            // compares race.id with selectedRaceId.
                            viewModel.loadRuns(race.id.toLong())
                        }
                    }
                }
                LazyRow(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
                    items(uiState.runList) { run ->
                        RecordTab(run.raceNumber.toString(), uiState.previousState == run.raceNumber) {
                            viewModel.selectRun(run.raceNumber)
                        }
                    }
                }
                RecordInfoRow(
                    trackType = uiState.runInfoModel.track,
                    number = uiState.runInfoModel.raceNumber,
                    info = uiState.runInfoModel.informationMinify,
                    onInfoClick = { infoVisible.value = true }
                )
                // The indicator sits in the Column above the list and takes its own space; the
                // list is still composed and shown while loading.
                AnimatedVisibility(visible = uiState.isShowLoading) {
                    RecordScreenComposables.recordScreenLambda(this)
                }
                // weight(1f) gives the list whatever height the rows above leave.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(uiState.horseList) { horse ->
                        RecordHorseItem(horse = horse, onClick = { otherRaces.value = horse.otherRaces })
                    }
                }
            }
        }
        if (infoVisible.value) {
            // Dismissing the sheet and pressing its close button reset the same flag, so the info
            // icon can open it again.
            ModalBottomSheet(onDismissRequest = { infoVisible.value = false }) {
                RecordInfoBottomSheet(run = uiState.runInfoModel, onCloseClick = { infoVisible.value = false })
            }
        }
        // Choosing a race wraps the date in a Date and passes date, race and run to selectDate. It
        // does not clear the list, so closing the sheet is left to onDismiss.
        otherRaces.value?.let { details ->
            OtherRacesBottomSheet(
                uiState = uiState,
                horseDetails = details,
                onRaceSelect = { date, raceId, runNo -> viewModel.selectDate(Date(date), raceId, runNo) },
                onDismiss = { otherRaces.value = null }
            )
        }
    }
}

/**
 * Gives both tab rows one look: transparent when unselected, a background fill with an
 * onBackground border when selected, and 40 dp high.
 */
@Composable
private fun RecordTab(title: String, isSelected: Boolean, onClick: () -> Unit) {
    BelvavikTab(
        title = title,
        isSelected = isSelected,
        shape = tabShape,
        titleStyle = CommonTextStyles.tabTitle,
        selectedTitleStyle = CommonTextStyles.tabSelectedTitle,
        selectedBackgroundColor = MaterialTheme.colorScheme.background,
        selectedBorderColor = MaterialTheme.colorScheme.onBackground,
        backgroundColor = Color.Transparent,
        height = 40.dp,
        onClick = onClick
    )
}
