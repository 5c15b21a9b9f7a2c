package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.filter.bottomsheet.PopupContent

/** A bottom sheet's icon, title, text and buttons (app.filter.bottomsheet.PopupContent), under the names the home screen uses. */
@Composable
fun InfoBottomSheetContent(
    modifier: Modifier = Modifier,
    icon: InfoIconType,
    title: String,
    description: AnnotatedString,
    onPrimaryClick: () -> Unit,
    primaryButtonText: String,
    onSecondaryClick: (() -> Unit)? = null,
    secondaryButtonText: String = "-",
) = PopupContent(
    modifier = modifier,
    type = icon,
    title = title,
    description = description,
    onClickPrimaryButton = onPrimaryClick,
    primaryButtonText = primaryButtonText,
    onClickSecondaryButton = onSecondaryClick,
    secondaryButtonText = secondaryButtonText,
)
