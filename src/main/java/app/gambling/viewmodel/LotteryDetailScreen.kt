/*
 * Shows a lottery game page in a web view under a themed top bar with a back button and the
 * current balance. Both the URL and the balance come from the caller's uiState. The viewModel here
 * only receives refresh requests, on each resume and on bridge events from the page. Its new
 * balance reaches this screen only through a later uiState passed in by the caller.
 */
package app.gambling.viewmodel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.alleto.AnalyticsEvent
import app.compose.util.onLifecycleEvent
import app.di.ResourceIds
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import topbar.Text
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.SystemBars
import app.webview.WebViewUrlComponent
import lottery.detail.LotteryDetailUiState

@Composable
fun LotteryDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: GamesViewModel,
    uiState: LotteryDetailUiState,
    onBackClick: () -> Unit
) {
    // Re-fetches the balance each time the screen resumes, including the first resume after it
    // opens.
    onLifecycleEvent(onResume = { onRetry(viewModel) })
    SystemBars()
    AppTheme {
        Scaffold(
            modifier = modifier,
            topBar = {
                BelvavikTopBar(
                    title = stringResource(ResourceIds.lotteryDetailTitle),
                    background = AppColors.deepGreen,
                    navigationIcon = { NavigationIcon(onClick = { onBackClick() }) },
                    actions = {
                        if (uiState.balance.isNotEmpty()) {
                            // Shown only when non-empty, so an empty balance string leaves the top
                            // bar with no actions.
                            Text(text = uiState.balance)
                        }
                    },
                )
            },
            content = { paddingValues ->
                WebViewUrlComponent(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    url = uiState.gameUrl,
                    onBridgeEvent = { event ->
                        when (event) {
                            is AnalyticsEvent.LogEvent -> {
                                // Only LogEvent names are matched here; unknown names, like every
                                // other event type, are ignored.
                                when (event.eventName) {
                                    "update_balance" -> viewModel.refreshBalance()
                                    "login_required" -> {
                                        // A login request closes the screen through the same
                                        // callback as the back button, so the caller decides where
                                        // navigation goes.
                                        onBackClick()
                                    }
                                }
                            }
                            else -> {}
                        }

                    }
                )
            }
        )
    }
}

/**
 * Kept separate so the resume handler stays a single call.
 */
private fun onRetry(viewModel: GamesViewModel) {
    viewModel.refreshBalance()
}
