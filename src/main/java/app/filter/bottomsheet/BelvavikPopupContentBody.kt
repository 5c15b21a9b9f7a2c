package app.filter.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * A confirmation popup (PopupContent) in the form the coupon screens call it: a title (body), the
 * description, the confirming action first and the dismissing one second.
 */
@Composable
fun BelvavikPopupContentBody(
    modifier: Modifier = Modifier,
    type: PopupType,
    body: String,
    description: AnnotatedString,
    negativeText: String,
    onDismiss: () -> Unit,
    positiveText: String,
    onPositive: () -> Unit,
) = PopupContent(
    modifier = modifier,
    type = type,
    title = body,
    description = description,
    onClickPrimaryButton = onPositive,
    primaryButtonText = positiveText,
    onClickSecondaryButton = onDismiss,
    secondaryButtonText = negativeText,
)
