/*
 * Shows a modal bottom sheet that greets the user by name, opening fully because partial expansion
 * is skipped. The sheet state and coroutine scope are remembered outside the visibility check, so
 * they outlive each show and hide. A swipe or tap outside calls onDismiss directly. The button
 * first animates the sheet closed and then calls onDismiss. The private content composable holds
 * no state; it only gets the name and a close callback.
 */
package ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.SheetHandle
import com.belvavik.android.R
import components.button.drawButton
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WelcomeBottomSheet(
    modifier: Modifier = Modifier,
    name: String,
    visible: Boolean,
    onDismiss: () -> Unit
) {
    // Kept outside the if so the same state object serves every time the sheet is shown.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Needed because hide() suspends and the button callback is not a coroutine.
    val scope = rememberCoroutineScope()

    // The sheet leaves composition only when the caller passes visible as false; this function
    // never changes it.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            SheetHandle(true)
            WelcomeBottomSheetContent(name) {
                // Hide the sheet first, then notify once it is no longer visible
                scope
                    .launch {
                        sheetState.hide()
                    }
                    .invokeOnCompletion {
                        // invokeOnCompletion also runs when the hide is cancelled; this check
                        // calls onDismiss only if the sheet really ended hidden.
                        if(!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
            }
        }
    }
}

@Composable
private fun WelcomeBottomSheetContent(
    name: String,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_account),
            contentDescription = "",
            modifier = Modifier.size(74.dp)
        )
        // The name is the format argument of the greeting string resource.
        Text(
            text = stringResource(R.string.dobre_dosli, name),
            style = CommonTextStyles.semibold18dp()
        )
        Text(
            text = stringResource(R.string.moze_te_zanimati),
            style = CommonTextStyles.regular16dp(),
            color = AppColors.steel,
            textAlign = TextAlign.Center
        )
        // This top padding adds to the column's 10dp spacing, so the button sits 20dp below the
        // text.
        drawButton(
            modifier = Modifier
                .padding(top = 10.dp),
            text = stringResource(R.string.baca),
            textStyle = CommonTextStyles.semibold20dp(),
            borderRadiusDp = 50.dp
        ) {
            // Calls the lambda from WelcomeBottomSheet, which hides the sheet before dismissing.
            onClose()
        }
    }
}
