/*
 * Shows PopupContent inside a platform Dialog, giving it the theme background with PopupShape
 * corners and a 20dp top inset. Title, description, type and up to three button labels and
 * handlers are passed through unchanged. The dismiss request does nothing, so the dialog stays up
 * until the caller stops composing it.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.di.ResourceIdsE
import app.filter.bottomsheet.PopupContent
import app.filter.bottomsheet.PopupType
import app.ui.theme.PopupShape

/**
 * The primary label's default is resolved with stringResource, which is allowed here because
 * default arguments of a composable are evaluated in composition.
 */
@Composable
fun PopupDialog(
    modifier: Modifier = Modifier,
    title: String = "",
    description: AnnotatedString,
    type: PopupType = PopupType.INFO,
    onClickPrimaryButton: () -> Unit,
    primaryButtonText: String =
        stringResource(ResourceIdsE.popupPrimaryButtonText),
    onClickSecondaryButton: (() -> Unit)? = null,
    secondaryButtonText: String = "-",
    onClickTertiaryButton: (() -> Unit)? = null,
    tertiaryButtonText: String = "-"
) {
    // The no-op onDismissRequest means back presses and outside taps leave the dialog open.
    // usePlatformDefaultWidth keeps the platform's standard dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = true)
    ) {
        // The shape is drawn by background and then applied again by clip, so anything
        // PopupContent draws is cut to the rounded corners. Padding comes after both, so the 20dp
        // gap sits inside the colored shape.
        PopupContent(
            modifier = modifier
                .background(MaterialTheme.colorScheme.background, PopupShape)
                .clip(PopupShape)
                .padding(top = 20.dp),
            type = type,
            title = title,
            description = description,
            onClickPrimaryButton = onClickPrimaryButton,
            primaryButtonText = primaryButtonText,
            onClickSecondaryButton = onClickSecondaryButton,
            secondaryButtonText = secondaryButtonText,
            onClickTertiaryButton = onClickTertiaryButton,
            tertiaryButtonText = tertiaryButtonText
        )
    }
}
