/*
 * Shows a game web page inside a scaffold with a top bar, an exit confirmation popup and a waiting
 * bottom sheet. SolriDexScreen reads GamblingUiState, passes back presses and web bridge events
 * out through callbacks, and owns the sheet-open flag that WaitingBottomSheet clears through
 * onDismiss.
 */
package gamble.games

import uistate.GamblingUiState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.alleto.AnalyticsEvent
import app.di.ResourceIdsE
import app.filter.bottomsheet.PopupContent
import app.ui.theme.AppTheme
import app.ui.theme.AppThemeContent
import app.webview.WebViewUrlComponent
import ralvonia.ExitConfirmPopup
import kotlinx.coroutines.launch
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import topbar.TopBarText

@Composable
public fun SolriDexScreen(
  uiState: GamblingUiState,
  hideConfirmDialog: () -> Unit,
  onBackClick: (Boolean) -> Unit,
  eventHandlerClick: (Boolean) -> Unit,
) {
  AppThemeContent()

  // Varsayılan olarak false (kapalı)
  val isSheetOpen = remember { mutableStateOf(false) }

  // The effect is keyed on this value, so it reruns only when isLoading changes; after the sheet
  // is dismissed it reopens only once isLoading goes false and then true again.
  val isLoggedIn = uiState.isLoading
  // Open the waiting sheet once the user is logged in
  LaunchedEffect(isLoggedIn) {
    if (!isSheetOpen.value && uiState.isLoading) {
      isSheetOpen.value = true
    }
  }

  AppTheme {
    // Bridge events become a Boolean for eventHandlerClick: true only for a LogEvent named
    // "update_balance", false for anything else.
    Scaffold(
      topBar = {
        BelvavikTopBar(
          title = stringResource(ResourceIdsE.solriDexTitle),
          navigationIcon = {
            NavigationIcon { onBackClick(false) }
          },
          actions = {
            if (uiState.errorMessage.isNotEmpty()) {
              // Error text appears in the top bar only when the message is non-empty.
              TopBarText(text = uiState.errorMessage)
            }
          },
        )
      },
    ) { paddingValues ->
      WebViewUrlComponent(
        modifier = Modifier.Companion.fillMaxSize().padding(paddingValues),
        url = uiState.gameUrl,
        onBridgeEvent = { eventHandlerClick((it as? AnalyticsEvent.LogEvent)?.eventName == "update_balance") },
      )
    }

    // The popup shows while isBalanceVisible is true; confirming hides it first, then goes back
    // with true, while the top bar icon goes back with false.
    ExitConfirmPopup(
      isLandscape = false,
      showExit = uiState.isBalanceVisible,
      onConfirmExit = {
        hideConfirmDialog()
        onBackClick(true)
      },
      onDismiss = hideConfirmDialog,
    )

    WaitingBottomSheet(isVisible = isSheetOpen.value, onDismiss = { isSheetOpen.value = false })
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun WaitingBottomSheet(
  modifier: Modifier = Modifier,
  isVisible: Boolean,
  onDismiss: () -> Unit,
) {
  // Skipping the partial state makes the sheet open fully expanded.
  val sheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true)
  val scope = rememberCoroutineScope()

  // The sheet is composed only while the parent flag is true, so clearing the flag removes it at
  // once without animating.
  if (isVisible) {
    ModalBottomSheet(
      onDismissRequest = onDismiss,
      modifier = modifier,
      sheetState = sheetState,
      containerColor = MaterialTheme.colorScheme.surface,
    ) {
      AppThemeContent(true)
      val title = stringResource(ResourceIdsE.waitingSheetTitle)
      val message = buildAnnotatedString {
        append(stringResource(ResourceIdsE.waitingSheetMessage))
      }
      PopupContent(
        title = title,
        description = message,
        onClickPrimaryButton = {
          // INFO: 부드러운 내려감 애니메이션을 위해 scope 호출
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            // The parent flag is cleared only after the hide animation finishes and the sheet is
            // really hidden; clearing it earlier would skip the animation, and a cancelled hide
            // leaves the flag untouched.
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        }
      )
    }
  }
}
