/*
 * Thin names over two composables. The three loader names all draw LoadingDialog with only a
 * modifier. Both dialogs build a PopupDialog, with ERROR for errors and ALERT for confirmations.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.filter.bottomsheet.PopupType
import com.belvavik.android.R

/* The loading overlay (LoadingDialog, without a message) and the popups under the names screens call. */

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = LoadingDialog(modifier = modifier)

/**
 * Identical to LoadingIndicator.
 */
@Composable
fun BelvavikLoading(modifier: Modifier = Modifier) = LoadingDialog(modifier = modifier)

/**
 * Identical to LoadingIndicator as well.
 */
@Composable
fun LoadingOverlay(modifier: Modifier = Modifier) = LoadingDialog(modifier = modifier)

/** An error popup with the service's message (or the general one when it gave none) and a close button. */
@Composable
fun ErrorDialog(
    message: String?,
    onDismiss: () -> Unit,
) = PopupDialog(
    description = AnnotatedString(message ?: stringResource(R.string.something_went_wrong)),
    type = PopupType.ERROR,
    onClickPrimaryButton = onDismiss,
)

/** A confirmation popup: confirm runs the action, cancel closes it. */
@Composable
fun AppPopup(
    title: String = "",
    text: AnnotatedString,
    onConfirm: () -> Unit,
    confirmText: String,
    onDismiss: () -> Unit,
    cancelText: String,
) = PopupDialog(
    title = title,
    description = text,
    type = PopupType.ALERT,
    onClickPrimaryButton = onConfirm,
    primaryButtonText = confirmText,
    onClickSecondaryButton = onDismiss,
    secondaryButtonText = cancelText,
)
