/*
 * Builds the body of a popup as a centered column on the surface colour, stacked from top to
 * bottom: an icon, an optional title, a description, a primary button, and up to two outlined
 * buttons. The popup type picks the icon. Each extra button appears only when the caller passes
 * its click handler. Its text is a separate parameter, so callers set the text and the handler
 * together.
 */
package app.filter.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.di.StringRes
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import components.button.drawButton
import components.button.drawOutlinedButton

/**
 * The primary button text defaults to a string resource that is read during composition. The
 * secondary and tertiary texts default to "-", which is what shows if a handler is passed without
 * its text.
 */
@Composable
fun PopupContent(
    modifier: Modifier = Modifier,
    type: PopupType = PopupType.INFO,
    title: String = "",
    description: AnnotatedString,
    onClickPrimaryButton: () -> Unit,
    primaryButtonText: String = stringResource(StringRes.popupPrimaryButton),
    onClickSecondaryButton: (() -> Unit)? = null,
    secondaryButtonText: String = "-",
    onClickTertiaryButton: (() -> Unit)? = null,
    tertiaryButtonText: String = "-",
    customIcon: Int = DrawableRes.icInfo,
) {
    // The icon resource comes from the type alone. customIcon is used only for CUSTOM_ICON, so
    // type = ERROR with a customIcon still shows icError.
    val iconUrl = when (type) {
        PopupType.ALERT -> DrawableRes.icAlert
        PopupType.INFO -> DrawableRes.icInfo
        PopupType.ERROR -> DrawableRes.icError
        PopupType.SUCCESS -> DrawableRes.icSuccess
        PopupType.BELL -> DrawableRes.icBell
        PopupType.CUSTOM_ICON -> customIcon
    }
    // The background is applied before both paddings, so it fills the padded area too. The content
    // then sits 16dp in from each side, 8dp from the top and 16dp from the bottom.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no contentDescription, so accessibility services skip it. It always renders
        // at 44dp.
        val painter = painterResource(iconUrl)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )
        // With an empty title no Text is emitted, so the description's 16dp top padding is
        // measured straight from the icon.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(top = 20.dp),
                style = CommonTextStyles.semibold18dp,
                textAlign = TextAlign.Center,
                color = AppColors.navy,
            )
        }
        Text(
            text = description,
            modifier = Modifier.padding(top = 16.dp),
            style = CommonTextStyles.regular16dp,
            textAlign = TextAlign.Center,
            color = AppColors.steel,
        )

        // The primary button is drawn in every case, and its handler is required.
        drawButton(
            modifier = Modifier.padding(top = 24.dp),
            title = primaryButtonText,
            textStyle = CommonTextStyles.semibold18dp,
            height = 52.dp,
            onClick = onClickPrimaryButton
        )

        // The secondary button has a filled secondaryButtonBackground. The tertiary button below
        // it uses a transparent background, which keeps the two visually distinct.
        if (onClickSecondaryButton != null) {
            drawOutlinedButton(
                modifier = Modifier.padding(top = 16.dp),
                title = secondaryButtonText,
                textStyle = CommonTextStyles.semibold18dp,
                height = 52.dp,
                contentColor = AppColors.navy,
                backgroundColor = AppColors.secondaryButtonBackground,
                onClick = onClickSecondaryButton
            )
        }

        if (onClickTertiaryButton != null) {
            drawOutlinedButton(
                modifier = Modifier.padding(top = 16.dp),
                title = tertiaryButtonText,
                textStyle = CommonTextStyles.semibold18dp,
                height = 52.dp,
                contentColor = AppColors.navy,
                backgroundColor = Color.Transparent,
                onClick = onClickTertiaryButton
            )
        }

    }
}
