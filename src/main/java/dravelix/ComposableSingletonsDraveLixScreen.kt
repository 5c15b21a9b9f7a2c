/*
 * Top-level composable lambdas that can be passed as content slots: a loading indicator, a padded
 * empty-state message and a preview of DraveLixContent.
 */
package dravelix

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.emptystate.EmptyStateView
import app.dialog.LoadingIndicator
import app.resources.R

/**
 * The AnimatedVisibilityScope receiver lets this lambda be used directly as AnimatedVisibility
 * content, though the scope is not used.
 */
val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = { LoadingIndicator() }

/**
 * The 120 dp top padding moves the message down from the top of its container.
 */
val emptyStateContent: @Composable () -> Unit = { EmptyStateView(modifier = Modifier.padding(top = 120.dp), text = stringResource(R.string.empty_state_message), color = MaterialTheme.colorScheme.onSurface) }

/**
 * Every callback is a no-op, so the preview shows only initialUiState; rememberCoroutineScope is
 * called inside the lambda because it needs a composition.
 */
val draveLixContentPreview: @Composable () -> Unit = { DraveLixContent(
    uiState = initialUiState,
    coroutineScope = rememberCoroutineScope(),
    onSelectPickSix = {},
    onSelectRace = {},
    setRunInfoState = {},
    onSelectRunNo = { z, k -> },
    onSelectHorse = {},
    onAllSelected = {}
) }
