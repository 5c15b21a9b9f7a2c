/*
 * Draws a race program screen as a composable function object that takes the scaffold's inner
 * padding. The date picker row is always shown. Below it, one of three branches is chosen: an
 * empty state with a retry button, a loading image, or the full program. The full program has race
 * tabs, run tabs, run info and function rows, two bottom sheets and a horse list with a sticky
 * header. Everything is read from PridaLorUiState, and user actions leave through the constructor
 * callbacks. The caller owns the two MutableState flags and the two list states, and this code
 * sets the flags to open and close the sheets.
 */
package app.pridalor

import app.filter.bottomsheet.RunInfoBottomSheet
import app.emptystate.BelvavikEmptyState
import ui.datepicker.CustomDatePickerRow
import app.components.info.RaceInfoRow
import presentation.components.tab.BelvavikTab
import dialogs.DatePickerDialog
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.AppShapes.tabShape
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.belvavik.android.models.fob.Horse
import com.belvavik.android.models.tjk.Race
import app.di.DrawableRes
import app.di.ResourceIdsE
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pridalor.component.PridaLorFunctionRow
import app.race.state.PridaLorUiState
import app.horse.ui.horseItem
import app.util2.orDefault
import app.util2.orDefaultText
import betting.SortType

/**
 * Race program content with tabs and race list.
 * Includes CustomDatePickerRow above the content.
 */
internal class PridaLorContent(
    private val raceState: PridaLorUiState,
    private val datePicker: Lazy<DatePickerDialog>,
    private val dateRange: Pair<Date, Date>,
    private val lifecycleOwner: LifecycleOwner,
    private val onDateSelected: (Date) -> Unit,
    private val onFilterOn: () -> Unit,
    private val onSortOn: () -> Unit,
    private val onRetry: () -> Unit,
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val onRaceSelect: (Race) -> Unit,
    private val sideListState: LazyListState,
    private val onTabSelect: (Any) -> Unit,
    private val onFilterOff: () -> Unit,
    private val onSortOff: () -> Unit,
    private val onInfoToggle: () -> Unit,
    private val onSortTypeSelected: (SortType) -> Unit,
    private val onDetailClick: (Horse) -> Unit,
    private val onSaveClick: (Horse) -> Unit,
    private val filterVisible: MutableState<Boolean>,
    private val sortVisible: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {

    /**
     * The opt-in is needed for stickyHeader in the horse list below.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The Column applies innerPadding once for the whole screen, and it also supplies the
        // ColumnScope that lets the loading Image use weight(1f) to fill the height left under the
        // date row.
        Column(
            modifier = Modifier
                .padding(innerPadding)
        ) {
            // Custom Date Picker Row for race program
            // Keep visible even during loading
            val datePickerTitle = stringResource(ResourceIdsE.date_picker_title)
            // Arguments are passed by position, so their order must match CustomDatePickerRow's
            // parameters; the fifth is the lambda that opens the dialog, followed by onFilterOn
            // and onSortOn.
            CustomDatePickerRow(
                raceState.dateText,
                raceState.selectedDay,
                raceState.previousState,
                raceState.nextState,
                {
                    // datePicker is Lazy, so the dialog is created on the first tap only; its min
                    // and max dates are still set again from dateRange on every open, with first
                    // as the minimum and second as the maximum.
                    datePicker.value.setMinDate(dateRange.first)
                    datePicker.value.setMaxDate(dateRange.second)
                    // The dialog opens on the current selectedDate under the owner's lifecycle,
                    // and only the picked Date from its callback is forwarded, while the first
                    // argument is ignored.
                    datePicker.value.showDialog(
                        lifecycleOwner.lifecycle,
                        datePickerTitle,
                        raceState.selectedDate
                    ) { _, selectedDate ->
                        onDateSelected(selectedDate)
                    }
                },
                onFilterOn,
                onSortOn
            )

            // Main content area
            if (!raceState.isShowPlaceHolder && raceState.horseList.isEmpty()) {
                // Show error/empty state
                BelvavikEmptyState(
                    string = stringResource(ResourceIdsE.race_program_empty),
                    buttonTextRes = ResourceIdsE.race_program_empty_title,
                    onClick = onRetry
                )
            } else if (raceState.isShowLoading) {
                // Show loading placeholder
                Image(
                    painter = painterResource(DrawableRes.race_program_placeholder),
                    contentDescription = "Race Program Place Holder",
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
            } else {
                // Race tab row
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.tabRowBackground, tabShape)
                        .background(AppColors.tabRowBackground)
                        .padding(if (raceState.raceList.isEmpty()) 0.dp else 4.dp),
                    state = listState,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The tab's index is kept so a tap can scroll listState to that tab; the
                    // scroll runs in a coroutine on scope, and onRaceSelect is called at once
                    // without waiting for the scroll to finish.
                    itemsIndexed(raceState.raceList) { index, race ->
                        BelvavikTab(
                            title = race.name,
                            subtitle = race.dateTime,
                            isSelected = raceState.selectedRaceId == race.id,
                            shape = tabShape,
                            titleStyle = CommonTextStyles.tabTitle,
                            selectedBackgroundColor = MaterialTheme.colorScheme.background,
                            selectedBorderColor = MaterialTheme.colorScheme.onBackground,
                            backgroundColor = Color.Transparent,
                            height = 40.dp,
                            subtitleStyle = CommonTextStyles.tabSubtitle,
                            selectedTitleStyle = CommonTextStyles.tabSelectedTitle,
                            selectedSubtitleColor = MaterialTheme.colorScheme.background.copy(alpha = 0.8f),
                            onClick = {
                                scope.launch { listState.animateScrollToItem(index) }
                                onRaceSelect(race)
                            }
                        )
                    }
                }

                // Second tab row
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.tabRowBackground, tabShape)
                        .background(AppColors.tabRowBackground)
                        .padding(horizontal = if (raceState.runList.isEmpty()) 0.dp else 4.dp),
                    state = sideListState,
                    horizontalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    // One tab per run: a tap scrolls it into view and passes its run id to
                    // onTabSelect.
                    items(
                        count = raceState.runList.size,
                        itemContent = indexedItemContent(raceState.runList, raceState, scope, sideListState, onTabSelect)
                    )
                }

                // The info block is shown only when there are races and the run number is
                // positive; for example, runInfoModel.no == 0 hides both dividers, RaceInfoRow and
                // the function row. The bottom spacer in the horse list uses the same test.
                if (raceState.raceList.isNotEmpty() && raceState.runInfoModel.no > 0) {
                    // A 2.dp divider in the onBackground color sets the tab rows apart from the
                    // run details.
                    HorizontalDivider(
                        thickness = 2.dp,
                        color = MaterialTheme.colorScheme.onBackground
                    )
                    // The run number is turned into a String before orDefaultText, while length
                    // uses orDefault. Tapping info sets filterVisible, which opens
                    // RunInfoBottomSheet below.
                    RaceInfoRow(
                        time = raceState.runInfoModel.time.orDefaultText(),
                        runNo = raceState.runInfoModel.no.toString().orDefaultText(),
                        track = raceState.runInfoModel.track.orDefaultText(),
                        length = raceState.runInfoModel.length.orDefault(),
                        information = raceState.runInfoModel.informationMinify.orDefaultText(),
                        onInfoClick = { filterVisible.value = true }
                    )
                    // A thin divider in the theme's divider color separates the run details from
                    // the function row.
                    HorizontalDivider(color = AppColors.divider)
                    // sortEnabled is true for every sort type other than BY_HORSE_NUMBER. The
                    // switch ignores the new checked value and only calls onInfoToggle, so the
                    // switch moves only after isEnableAdvanced changes in the state.
                    PridaLorFunctionRow(
                        sortEnabled = raceState.tjkSortType != SortType.BY_HORSE_NUMBER,
                        statisticEnabled = raceState.isEnableStatistics,
                        tahminProEnabled = raceState.isEnableTahminPRO,
                        onStatisticClick = onFilterOff,
                        onTahminPROClick = onSortOff,
                        onSortClick = { sortVisible.value = true },
                        switchChecked = raceState.isEnableAdvanced,
                        onCheckedChange = { onInfoToggle() }
                    )
                    // This divider closes the info block above the horse list.
                    HorizontalDivider(color = AppColors.divider)
                }

                // The run info sheet is composed only in the content branch; it is visible while
                // filterVisible is true, and dismissing it resets that flag.
                RunInfoBottomSheet(
                    runInfoModel = raceState.runInfoModel,
                    visible = filterVisible.value,
                    onDismiss = { filterVisible.value = false },
                )

                // The sort sheet follows sortVisible, which the function row's sort button sets to
                // true. It shares onSortTypeSelected with the sticky header, so both places report
                // a choice the same way.
                SortTypeBottomSheet(
                    sortType = raceState.tjkSortType,
                    visible = sortVisible.value,
                    onSortTypeSelected = onSortTypeSelected,
                    onDismiss = { sortVisible.value = false }
                )

                // Horse list
                LazyColumn {
                    // stickyHeader keeps the header pinned at the top of the list while the horses
                    // scroll under it.
                    stickyHeader {
                        // The header gets the whole state and the same sort callback as the sort
                        // sheet.
                        StickyHeaderItem(
                            state = raceState,
                            onSortSelected = onSortTypeSelected
                        )
                    }
                    // Each horse is keyed by its id, so item state stays with the horse when the
                    // list is reordered. Ids must be unique within horseList, because a LazyColumn
                    // rejects duplicate keys.
                    items(
                        items = raceState.horseList,
                        key = { it.id }
                    ) { horse ->
                        horseItem(
                            horse = horse,
                            onClickHorseName = { onDetailClick(horse) },
                            onClickHorseNumber = { onSaveClick(horse) }
                        )
                    }
                    // The program row comes after the last horse and is added only when at least
                    // one horse is listed.
                    if (raceState.horseList.isNotEmpty()) {
                        // The row is placed in its own item so it scrolls with the list instead of
                        // staying fixed below it.
                        item {
                            // ProgramItemRow receives the full state rather than single fields.
                            ProgramItemRow(state = raceState)
                        }
                    }
                    // This condition matches the one that shows the info block, so the bottom
                    // space is added only when that block is shown.
                    if (raceState.raceList.isNotEmpty() && raceState.runInfoModel.no > 0) {
                        // The spacer is its own final item, so it is laid out after the program
                        // row when both are present.
                        item {
                            // HorseListBottomSpace adds room at the end of the list so the last
                            // rows can scroll fully into view.
                            HorseListBottomSpace()
                        }
                    }
                }
            }
        }
    }

}
