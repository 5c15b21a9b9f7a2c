/*
 * Shows a tutorial image with a button in a modal bottom sheet while show is true. The caller owns
 * show and should set it to false from onDismiss, or the sheet stays composed. Swiping away or
 * tapping outside calls onDismiss at once through onDismissRequest. The button instead animates
 * the sheet closed first and calls onDismiss afterwards.
 */
package app.gambling.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.CommonTextStyles
import app.ui.theme.ThemeEffect
import components.button.drawButton
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VirtualGamesTutorialBottomSheet(
    modifier: Modifier=Modifier,
    show: Boolean,
    onDismiss: () -> Unit
) {
    // Opens straight to full height, skipping the half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The sheet state is remembered outside this branch, so it persists while the sheet is removed
    // and shown again.
    if(show) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background
        ) {
            ThemeEffect(true)
            VirtualGamesTutorialContent(
                // Hide the sheet first and report the dismissal once it is no longer visible
                onDismiss = {
                    scope.launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // invokeOnCompletion also runs if hide() is cancelled, for example by
                            // a drag back up; this check reports dismissal only when the sheet
                            // really closed.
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
 * Stateless content: an image stretched to the full width above a button whose click is forwarded
 * as onDismiss.
 */
@Composable
fun VirtualGamesTutorialContent(
    modifier: Modifier=Modifier,
    onDismiss: () -> Unit
) {
    Column(
        modifier = modifier.padding(10.dp)
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.virtual_games_tutorial),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        drawButton(
            modifier = Modifier
                .padding(top = 10.dp),
            text = stringResource(R.string.virtual_games_tutorial),
            textStyle = CommonTextStyles.bold14dp(),
            height = 52.dp,
            onClick = onDismiss
        )
    }
}
