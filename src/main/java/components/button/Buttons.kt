/*
 * Each wrapper resolves its alias chains through default values and forwards only the last alias
 * to appButton or outlinedAppButton. It then adds a shadow through the modifier, and the outlined
 * variant also adds a background. AppButton, BelvavikButton and OutlinedBelvavikButton fix some of
 * these choices. clickScalable is a separate press-to-shrink container and is the only function
 * here that remembers state: its interaction source and its animated scale.
 */
package components.button

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles

/*
 * The filled and outlined buttons (appButton, outlinedAppButton) under the names and parameter names
 * the screens call them with. A parameter that several screens name differently is one parameter under
 * each of its names: the label (text, title, headText, buttonName), the click (onClick,
 * onClickListener, onClickCallback, onAction), the fill (containerColor, backgroundColor, drawColor),
 * the label colour (textColor, colors, contentColor), the corner radius (horizontalPadding, cornerRadius,
 * borderRadiusDp) and the border (border, borderStroke).
 */

@Composable
fun drawButton(
    modifier: Modifier = Modifier,
    text: String = "",
    title: String = text,
    headText: String = title,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    style: TextStyle = textStyle,
    height: Dp = 44.dp,
    horizontalPadding: Dp = 4.dp,
    cornerRadius: Dp = horizontalPadding,
    borderRadiusDp: Dp = cornerRadius,
    containerColor: Color = AppColors.lightBlue,
    backgroundColor: Color = containerColor,
    textColor: Color? = null,
    colors: Color? = textColor,
    contentColor: Color? = colors,
    elevation: Dp = 0.dp,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    borderStroke: BorderStroke = border,
    onClick: () -> Unit = {},
    onClickListener: () -> Unit = onClick,
    onClickCallback: () -> Unit = onClickListener,
    onAction: () -> Unit = onClickCallback,
) {
    // Only the last alias of each chain reaches appButton, so a later alias that is passed
    // explicitly wins. For example, text "A" with title "B" shows "B", and if onAction is set
    // beside onClick, onClick is never called. borderRadiusDp shapes the shadow and is also passed
    // as appButton's horizontalPadding. The default 0 dp elevation casts no shadow.
    appButton(
        modifier = modifier.shadow(elevation, RoundedCornerShape(borderRadiusDp)),
        text = headText,
        colorScheme = contentColor,
        textStyle = style,
        horizontalPadding = borderRadiusDp,
        height = height,
        containerColor = backgroundColor,
        enabled = enabled,
        isLoading = isLoading,
        border = borderStroke,
        onClick = onAction,
    )
}

/**
 * onClick has no default here, so every caller must pass it. The theme's surface colour is read at
 * composition time for the default label and border.
 */
@Composable
fun drawOutlinedButton(
    modifier: Modifier = Modifier,
    text: String = "",
    title: String = text,
    buttonName: String = title,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    height: Dp = 44.dp,
    horizontalPadding: Dp = 4.dp,
    cornerRadius: Dp = horizontalPadding,
    textColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = textColor,
    borderColor: Color = MaterialTheme.colorScheme.surface,
    drawColor: Color = Color.Transparent,
    backgroundColor: Color = drawColor,
    elevation: Dp = 0.dp,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // The shadow is applied before the background so it sits beneath the fill, and both use
    // cornerRadius for their shape. contentColor is forwarded as outlinedAppButton's
    // containerColor, and cornerRadius is also passed as its horizontalPadding. buttonName is the
    // label that is shown.
    outlinedAppButton(
        modifier = modifier
            .shadow(elevation, RoundedCornerShape(cornerRadius))
            .background(backgroundColor, RoundedCornerShape(cornerRadius)),
        text = buttonName,
        textStyle = textStyle,
        horizontalPadding = cornerRadius,
        height = height,
        containerColor = contentColor,
        borderColor = borderColor,
        enabled = enabled,
        isLoading = isLoading,
        onClick = onClick,
    )
}

/**
 * Everything not passed takes drawButton's defaults, such as the light blue fill and the 4 dp
 * corner radius.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    height: Dp = 44.dp,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = drawButton(modifier = modifier, text = text, textStyle = textStyle, height = height, enabled = enabled, onClick = onClick)

/** A filled button; with buttonState false it shows disabled. */
@Composable
fun BelvavikButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    style: TextStyle = textStyle,
    height: Dp = 44.dp,
    buttonState: Boolean = true,
    onClick: () -> Unit,
) = drawButton(modifier = modifier, text = text, textStyle = style, height = height, enabled = buttonState, onClick = onClick)

/**
 * style wins over textStyle because only style is forwarded; the label and border are fixed to
 * deep green.
 */
@Composable
fun OutlinedBelvavikButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    style: TextStyle = textStyle,
    height: Dp = 44.dp,
    onClick: () -> Unit,
) = drawOutlinedButton(
    modifier = modifier, text = text, textStyle = style, height = height,
    textColor = AppColors.deepGreen, borderColor = AppColors.deepGreen, onClick = onClick,
)

/** Shows content that shrinks a little while pressed and calls onClick when tapped. */
@Composable
fun clickScalable(
    modifier: Modifier = Modifier,
    pressedScale: Float = 0.9f,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // remember keeps one interaction source across recompositions, so the clickable and the
    // pressed-state reader share it. A fresh source on each recomposition would lose the press.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // The scale animates toward pressedScale while pressed and back to 1 on release; with the
    // default 0.9, the content shrinks to 90%.
    val scale by animateFloatAsState(if (pressed) pressedScale else 1f, label = "clickScalable")
    // indication = null removes the ripple, so the shrink is the only press feedback.
    Box(
        modifier = modifier
            .scale(scale)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    ) {
        // The content sits inside the scaled Box, so all of it shrinks together.
        content()
    }
}
