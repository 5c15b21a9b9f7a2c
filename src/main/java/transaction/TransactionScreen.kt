/*
 * Renders a transaction history screen: a top bar with a back action, two filter chips, then
 * either an empty-state message or a lazy list of transactions, with a fading loading overlay on
 * top of the flow. The stateless content composable only reads a ui state and reports clicks. The
 * stateful wrapper owns two boolean flags, one per bottom sheet. A chip click sets its flag, the
 * sheet appears, and picking an option sends the choice to the view model and then clears the
 * flag, which closes the sheet again.
 */
package transaction

import transaction.TransactionPeriod as FobModels
import transaction.TransactionTypeFilter as InfoStyle
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import choicesheet.ChoiceSheet
import profile.transaction.components.TransactionFilterItem
import components.state
import emptystate.EmptyStateDs
import app.util2.sanitize as formatForDisplay
import app.ui.theme.AppColors
import theme.WithSystemUI
import topbar.AppTopBar
import topbar.NavigationIcon

/**
 * Chip labels and the highlighted option in each sheet come from uiState, not from viewModel; this
 * function only writes selections into viewModel through setDateFilter and setGameType.
 */
@Composable
fun TransactionHistoryScreen(
    viewModel: TransactionViewModel = viewModel(),
    uiState: TransactionUiState,
    onBackClick: () -> Unit
) {
    WithSystemUI()
    // Both flags start false, so no sheet is shown on first composition; remember keeps their
    // values across recompositions.
    val isGameTypeFilterOpened = remember { mutableStateOf(false) }
    val isDateFilterOpened = remember { mutableStateOf(false) }
    // Remembered with no keys, so the same lambda instance is passed on every recomposition; it
    // captures the remembered MutableState, which stays the same object.
    val onDateFilterClick = remember { { showFlag(isDateFilterOpened) } }
    val onTypeFilterClick = remember { { enableFlag(isGameTypeFilterOpened) } }
    val context = LocalContext.current

    TransactionHistoryContent(uiState = uiState, onDateFilterClick = onDateFilterClick, onTypeFilterClick = onTypeFilterClick, onBackClick = onBackClick)

    // The overlay depends only on isShowLoading and fades in and out instead of appearing
    // abruptly.
    AnimatedVisibility(visible = uiState.isShowLoading, enter = fadeIn(), exit = fadeOut()) {
        RaceLoaderOverlay()
    }

    // Keyed on context so the label resolver is rebuilt if the Context changes and never keeps a
    // stale one.
    val getName = remember(context) { { e: InfoStyle -> resolveTypeTitle(context, e) } }
    // Keyed on viewModel so a selection always goes to the current view model instance.
    val isFlagEnabled = remember(viewModel) { { e: InfoStyle -> onTypeSelected(viewModel, e) } }
    val closeAction = remember { { dismissState(isGameTypeFilterOpened) } }

    // Lists every InfoStyle entry in declaration order; the flag read here subscribes this
    // composition to it, so toggling the flag recomposes and shows or hides the sheet.
    TypeFilterBottomSheet(
        show = isFlagSet(isGameTypeFilterOpened),
        listItem = InfoStyle.entries,
        selected = uiState.gameType,
        title = getName,
        onSelectClick = isFlagEnabled,
        onDismiss = closeAction
    )

    val readText = remember(context) { {it: FobModels -> resolveTitle(context, it)} }
    val updateFlag = remember(viewModel) { { it: FobModels -> onDateSelected(viewModel,it) } }
    val closeActionType = remember { { dismissState(isDateFilterOpened) } }

    // Same wiring as the type sheet, but over FobModels entries and the date flag.
    DateFilterBottomSheet(
        show = getFlag(isDateFilterOpened),
        listItem = FobModels.entries,
        selected = uiState.date,
        title = readText,
        onSelectClick = updateFlag,
        onDismiss = closeActionType
    )
}

@Composable
internal fun TransactionHistoryContent(
    modifier: Modifier = Modifier,
    uiState: TransactionUiState,
    onDateFilterClick: () -> Unit = {},
    onTypeFilterClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    Scaffold(
        topBar = {
            AppTopBar(
                title = stringResource(R.string.transaction_history_title),
                navigationIcon = {
                    NavigationIcon(
                        onClick = onBackClick
                    )
                }
            )
        }
    ) { paddingValues ->
        Column(modifier = modifier.padding(paddingValues)) {
            Row(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                TransactionFilterItem(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.transaction_filter_date),
                    body = stringResource(uiState.date.title),
                    icon = R.drawable.ic_filter_date,
                    onClick = onDateFilterClick
                )
                TransactionFilterItem(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.transaction_filter_type),
                    body = stringResource(uiState.gameType.title),
                    icon = R.drawable.ic_filter_type,
                    onClick = onTypeFilterClick
                )
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = AppColors.fogLight
            )

            // The empty state is shown only when not loading and the list is empty. With
            // isShowLoading = true and isEmpty = true the else branch runs and composes a
            // LazyColumn over whatever filteredTransactionList holds, beneath the loader.
            if (uiState.isShowLoading.not() && uiState.isEmpty) {
                EmptyStateDs(
                    modifier = Modifier.padding(bottom = 60.dp),
                    text = stringResource(R.string.transaction_empty_list)
                )
            } else {
                LazyColumn {
                    // Title and description pass through formatForDisplay before display; every
                    // other field goes to the row unchanged.
                    items(uiState.filteredTransactionList) { item ->
                        state(
                            title = item.title.formatForDisplay(),
                            date = item.date,
                            hour = item.hour,
                            description = item.description.formatForDisplay(),
                            iconRes = item.iconResId,
                            amount = item.amount,
                            amountColor = item.amountColor,
                            isSuperOdd = item.isSuperOdd
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> TypeFilterBottomSheet(
    modifier: Modifier = Modifier,
    show: Boolean,
    listItem: List<T>,
    selected: T,
    title: (T) -> String,
    onSelectClick: (T) -> Unit,
    onDismiss: () -> Unit
) {
    // Created outside the if, so the sheet state stays remembered while the sheet is hidden.
    // skipPartiallyExpanded opens it fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // When show is false the sheet leaves composition entirely rather than being hidden.
    if (show) {
        // A swipe-down or an outside tap calls onDismiss, which clears the flag the same way a
        // selection does.
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, sheetState = sheetState, containerColor = MaterialTheme.colorScheme.surface) {
            WithSystemUI(true)
            val sheetTitle = stringResource(R.string.transaction_filter_type)
            // Calls the selection first and the dismissal second, so the chosen value is delivered
            // before the flag turns false. The lambda is rebuilt only when either callback
            // changes.
            val combinedClick = remember(onSelectClick, onDismiss) {
                { item: T ->
                    onSelectClick(item)
                    onDismiss()
                }
            }
            ChoiceSheet(
                title = sheetTitle,
                options = listItem,
                current = selected,
                label = title,
                onPick = combinedClick
            )
        }
    }
}

/**
 * Matches TypeFilterBottomSheet except that the header uses the date filter string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> DateFilterBottomSheet(
    modifier: Modifier = Modifier,
    show: Boolean,
    listItem: List<T>,
    selected: T,
    title: (T) -> String,
    onSelectClick: (T) -> Unit,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if (show) {
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, sheetState = sheetState, containerColor = MaterialTheme.colorScheme.surface) {
            WithSystemUI(true)
            val sheetTitle = stringResource(R.string.transaction_filter_date)
            val combinedClick = remember(onSelectClick, onDismiss) {
                { item: T ->
                    onSelectClick(item)
                    onDismiss()
                }
            }
            ChoiceSheet(
                title = sheetTitle,
                options = listItem,
                current = selected,
                label = title,
                onPick = combinedClick
            )
        }
    }
}

/**
 * showFlag and enableFlag have the same effect of setting the flag to true; one writes the value
 * directly, the other goes through setFlag.
 */
private fun showFlag(flag: MutableState<Boolean>) { flag.value = true }

private fun enableFlag(flag: MutableState<Boolean>) { setFlag(flag, true) }

private fun onDateSelected(viewModel: TransactionViewModel, it: FobModels) { viewModel.setDateFilter(it) }

private fun onTypeSelected(viewModel: TransactionViewModel, it: InfoStyle) { viewModel.setGameType(it) }

private fun dismissState(flag: MutableState<Boolean>) { setFlag(flag, false) }

/**
 * getFlag and isFlagSet are the same read. Reading value during composition is what makes the
 * caller recompose when the flag changes.
 */
private fun getFlag(flag: MutableState<Boolean>) = flag.value

private fun isFlagSet(flag: MutableState<Boolean>) = flag.value

private fun setFlag(flag: MutableState<Boolean>, value: Boolean) { flag.value = value }

/**
 * Resolves the entry's title resource through the Context, because the sheet label lambdas run
 * outside a composable scope where stringResource is unavailable.
 */
private fun resolveTitle(context: Context, it: FobModels): String = context.getString(it.title)

private fun resolveTypeTitle(context: Context, it: InfoStyle): String = context.getString(it.title)
