package popup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.filter.bottomsheet.PopupContent
import app.filter.bottomsheet.PopupType
import app.ui.dialog.PopupDialog

/** The popup body (PopupContent) under the name the bottom-sheet host imports it by. */
@Composable
fun HipodromPopupContentBody(
    modifier: Modifier = Modifier,
    type: PopupType = PopupType.INFO,
    title: String = "",
    description: AnnotatedString,
    onClickPrimaryButton: () -> Unit,
    primaryButtonText: String,
    onClickSecondaryButton: (() -> Unit)? = null,
    secondaryButtonText: String = "-",
    onClickTertiaryButton: (() -> Unit)? = null,
    tertiaryButtonText: String = "-",
) = PopupContent(
    modifier = modifier,
    type = type,
    title = title,
    description = description,
    onClickPrimaryButton = onClickPrimaryButton,
    primaryButtonText = primaryButtonText,
    onClickSecondaryButton = onClickSecondaryButton,
    secondaryButtonText = secondaryButtonText,
    onClickTertiaryButton = onClickTertiaryButton,
    tertiaryButtonText = tertiaryButtonText,
)

/** A popup with one message and one button, which closes it. */
@Composable
fun InfoPopup(
    modifier: Modifier = Modifier,
    title: String = "",
    message: AnnotatedString,
    iconType: PopupType = PopupType.INFO,
    onDismiss: () -> Unit,
    buttonText: String,
) = PopupDialog(
    modifier = modifier,
    title = title,
    description = message,
    type = iconType,
    onClickPrimaryButton = onDismiss,
    primaryButtonText = buttonText,
)
