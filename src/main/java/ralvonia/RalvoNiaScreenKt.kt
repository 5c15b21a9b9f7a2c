/*
 * Shows a game's web page under a header with a balance, plus two popups: an exit confirmation and
 * a picker for other games. The caller supplies all state through GameListUiState and receives
 * user actions through callbacks, while balance polling, the session error flag and the filtered
 * game list come from GameListViewModel. Both popups pick a layout from the selected game's
 * isLandscape flag: a full-height bottom sheet in portrait or a dialog in landscape. In portrait,
 * the buttons animate the sheet closed before they fire their callback.
 */
package ralvonia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.ResourceIdsE
import app.filter.bottomsheet.PopupContent
import app.ui.dialog.AppPopup
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.CommonTextStyles
import app.ui.theme.SystemBarsStyle
import app.webview.WebViewUrlComponent
import com.belvavik.android.models.dbox.DboxGameUiModel
import components.button.drawButton
import dbox.OtherGameSelectContent
import dbox.DboxHeader
import kotlinx.coroutines.launch
import app.compose.util.LifecycleEventEffect
import state.GameListUiState

/**
 * Composable: ekran szczegółów D-Box ze Scaffold
 */
@Composable
fun RalvoNiaScreen(
    viewModel: GameListViewModel = viewModel(),
    uiState: GameListUiState,
    hideConfirmDialog: () -> Unit,
    toggleOtherGamePopup: () -> Unit,
    onGameSelect: (DboxGameUiModel) -> Unit,
    onBackClick: (Boolean) -> Unit
) {
    // Keeps the navigation bar shown on the main screen; the sheet contents below call
    // SystemBarsStyle(true) from inside their own composition.
    SystemBarsStyle(hideNavigationBar = false)

    // Ties polling to the lifecycle: it starts on each start event and stops on each stop event,
    // so the balance is not polled while the screen is in the background.
    LifecycleEventEffect(
        onStart = { viewModel.startBalancePolling() },
        onStop = { viewModel.stopBalancePolling() }
    )

    // Requested exit: reset the flag and navigate back
    LaunchedEffect(uiState.isSessionError) {
        // The effect is keyed on the flag and runs again each time it changes. Resetting it to
        // false below runs the effect once more, and this early return stops that second run from
        // navigating back a second time.
        if (!uiState.isSessionError) return@LaunchedEffect
        viewModel.setSessionError(false)
        // Passes true, like a confirmed exit. The header's back arrow passes false instead.
        onBackClick(true)
    }

    AppTheme {
        // Only the web view uses the Scaffold padding. Both popups draw themselves and do nothing
        // while their show flags are false. The header hides game selection while searchQuery,
        // which is also the web view URL, is empty.
        Scaffold(
            topBar = {
                DboxHeader(
                    balance = uiState.balanceLabel,
                    hideGameSelect = uiState.searchQuery.isEmpty(),
                    selectedGameName = uiState.selectedGame.name,
                    showLabel = uiState.selectedGame.isLandscape,
                    onSelectClick = toggleOtherGamePopup,
                    onBackClick = { onBackClick(false) }
                )
            },
            content = { paddingValues ->
                // HTML Content Area
                WebViewUrlComponent(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.screenBackground)
                        .padding(paddingValues),
                    url = uiState.searchQuery
                )

                ExitConfirmPopup(
                    isLandscape = uiState.selectedGame.isLandscape,
                    showExit = uiState.isExpanded,
                    onConfirmExit = {
                        hideConfirmDialog()
                        onBackClick(true)
                    },
                    onDismiss = hideConfirmDialog
                )

                // POPUP: Inne gry (bottom sheet or dialog)
                OtherGamePopup(
                    gameList = viewModel.getFilteredGames(),
                    selectedGame = uiState.selectedGame,
                    showPopup = uiState.isFilterVisible,
                    onGameSelect = {
                        toggleOtherGamePopup()
                        onGameSelect(it)
                    },
                    onDismiss = toggleOtherGamePopup
                )
            }
        )
    }
}

/**
 * Composable: Popup potwierdzenia wyjścia
 * 
 * Responsive: Bottom sheet dla portrait, Dialog dla landscape
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExitConfirmPopup(
    modifier: Modifier = Modifier,
    isLandscape: Boolean,
    showExit: Boolean,
    onConfirmExit: () -> Unit,
    onDismiss: () -> Unit
) {
    // When hidden, nothing is composed, so the sheet state remembered below is dropped and each
    // new showing starts from a fresh state.
    if (!showExit) return

    // The four strings are resolved before the branch so that both layouts share the same texts.
    val exitTitle = stringResource(ResourceIdsE.exitPopupTitle)
    val exitMessage = stringResource(ResourceIdsE.exitPopupMessage)
    val exitCancelText = stringResource(ResourceIdsE.exitPopupCancel)
    val exitConfirmText = stringResource(ResourceIdsE.exitPopupConfirm)

    // Portrait uses a bottom sheet, and landscape uses the shared AppPopup dialog with the same
    // texts and callbacks.
    if (!isLandscape) {

        // With skipPartiallyExpanded, the sheet opens straight to full height and hide() goes
        // directly to hidden.
        val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val bottomSheetScope = rememberCoroutineScope()

        // A swipe or a scrim tap calls onDismiss at once, without the hide animation that the two
        // buttons run first.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = modalBottomSheetState,
            containerColor = MaterialTheme.colorScheme.background
        ) {
            SystemBarsStyle(true)
            PopupContent(
                title = exitTitle,
                description = AnnotatedString(exitMessage),
                onClickSecondaryButton = {
                    bottomSheetScope
                        .launch { modalBottomSheetState.hide() }
                        .invokeOnCompletion {
                            // invokeOnCompletion also runs when the hide job is cancelled. The
                            // visibility check means onDismiss fires only if the sheet really
                            // ended up hidden.
                            if (!modalBottomSheetState.isVisible) {
                                onDismiss()
                            }
                        }
                },
                secondaryButtonText = exitCancelText,
                onClickPrimaryButton = {
                bottomSheetScope
                    .launch { modalBottomSheetState.hide() }
                    .invokeOnCompletion {
                        // Same guard for confirmation. At the screen level, onConfirmExit clears
                        // the dialog flag and then navigates back with true.
                        if (!modalBottomSheetState.isVisible) {
                            onConfirmExit()
                        }
                    }
                },
                primaryButtonText = exitConfirmText
            )
        }
    } else {
        // Landscape: Dialog
        AppPopup(
            title = exitTitle,
            text = AnnotatedString(exitMessage),
            onDismiss = onDismiss,
            cancelText = exitCancelText,
            onConfirm = onConfirmExit,
            confirmText = exitConfirmText
        )
    }
}

/**
 * Composable: Popup z listą innych gier
 * 
 * Responsive: Bottom sheet dla portrait, Dialog dla landscape
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtherGamePopup(
    modifier: Modifier = Modifier,
    gameList: List<DboxGameUiModel>,
    selectedGame: DboxGameUiModel,
    showPopup: Boolean,
    onGameSelect: (DboxGameUiModel) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Same rule as the exit popup: nothing is composed and no sheet state is kept while hidden.
    if (!showPopup) return

    // The layout follows the selected game's orientation, not the device's.
    if(!selectedGame.isLandscape) {
        // Portrait: Bottom sheet
        val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val modalBottomSheetScope = rememberCoroutineScope()
        // The empty dragHandle removes the handle, and statusBarsPadding keeps the sheet below the
        // status bar.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier.statusBarsPadding(),
            sheetState = modalBottomSheetState,
            containerColor = MaterialTheme.colorScheme.background,
            dragHandle = {}
        ) {
            SystemBarsStyle(true)
            // The Box stacks the close button over the list. The list's 68 dp bottom padding
            // equals the 52 dp button plus its 16 dp bottom padding, so the last row is not
            // covered.
            Box {
                // Content
                OtherGameSelectContent(
                    modifier = Modifier.padding(bottom = 68.dp),
                    selectedGameType = selectedGame.type,
                    columns = 2,
                    verticalPadding = 20.dp,
                    gameList = gameList,
                    onClick = { game ->
                        modalBottomSheetScope.launch {
                            // The game is chosen only after the hide animation. The screen-level
                            // handler then toggles the popup flag off and forwards the game.
                            modalBottomSheetState.hide()
                        }.invokeOnCompletion {
                            // A cancelled hide leaves the sheet visible, and then no selection is
                            // reported.
                            if (!modalBottomSheetState.isVisible) {
                                onGameSelect(game)
                            }
                        }
                    }
                )
                // Uses the same hide-then-callback pattern as a selection, so closing with this
                // button animates, unlike a swipe.
                drawButton(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                        .align(Alignment.BottomCenter),
                    text = stringResource(ResourceIdsE.close),
                    textStyle = CommonTextStyles.button,
                    height = 52.dp,
                    onClick = {
                        modalBottomSheetScope.launch {
                            modalBottomSheetState.hide()
                        }.invokeOnCompletion {
                            if (!modalBottomSheetState.isVisible) {
                                // At the screen level, onDismiss is toggleOtherGamePopup, which
                                // flips the popup flag off.
                                onDismiss()
                            }
                        }
                    }
                )
            }
        }
    } else {
        // Landscape: Dialog, closed only through the button below
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                usePlatformDefaultWidth = false // Wyłącza domyślną szerokość
            )
        ) {

            // With usePlatformDefaultWidth off, the dialog keeps this fixed 550 by 300 dp size.
            // The grid's weight(1f) gets the height left after the 44 dp button and its 16 dp
            // bottom padding, which is 240 dp.
            Column(
                modifier = Modifier
                    .background(AppColors.dialogBackground)
                    .width(550.dp)
                    .height(300.dp)
            ) {
                // Content - 3 kolumny
                OtherGameSelectContent(
                    modifier = Modifier.weight(1f),
                    selectedGameType = selectedGame.type,
                    columns = 3,
                    verticalPadding = 10.dp,
                    gameList = gameList,
                    onClick = onGameSelect
                )
                // The dialog ignores back presses and outside taps, so only this button or a game
                // selection closes it. Both call their callback directly, without animation.
                drawButton(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    text = stringResource(ResourceIdsE.close),
                    textStyle = CommonTextStyles.button,
                    height = 44.dp,
                    onClick = onDismiss
                )
            }
        }
    }
}
