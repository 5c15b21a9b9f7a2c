/*
 * Composable wrappers that pass their arguments straight to drawButton or drawOutlinedButton, with
 * a bold 16 text style as the default. AppButton and PrimaryButton draw the same filled button.
 */
package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import components.button.drawButton
import components.button.drawOutlinedButton

/* The app's buttons (components.button) under the names the home and fixed-odds screens import. */

@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    onClick: () -> Unit,
) = drawButton(modifier = modifier, text = text, textStyle = textStyle, onClick = onClick)

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    onClick: () -> Unit,
) = drawButton(modifier = modifier, text = text, textStyle = textStyle, onClick = onClick)

/**
 * The outlined form fixes both the text colour and the border colour to AppColors.deepGreen, so
 * callers cannot change either colour through this function.
 */
@Composable
fun AppOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    onClick: () -> Unit,
) = drawOutlinedButton(
    modifier = modifier, text = text, textStyle = textStyle,
    textColor = AppColors.deepGreen, borderColor = AppColors.deepGreen, onClick = onClick,
)
