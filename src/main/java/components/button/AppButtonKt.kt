/*
 * Draws a full-width filled button of fixed height that shows either a centered text label or,
 * while loading, a white circular spinner in its place. The caller's modifier is applied first,
 * followed by the border and then the size. The border uses the same rounded shape as the button,
 * so the outline follows the corners. Press ripples are turned off for everything inside. Clicks
 * depend only on enabled, not on isLoading.
 */
package components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles

/**
 * horizontalPadding sets only the corner radius of the shape and the border, never any inner
 * spacing, because content padding is fixed at zero. The default border is zero width and
 * transparent, so nothing is drawn unless the caller passes one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun appButton(
    modifier: Modifier = Modifier,
    text: String,
    colorScheme: Color? = null,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    horizontalPadding: Dp = 4.dp,
    height: Dp = 44.dp,
    containerColor: Color = AppColors.lightBlue,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    onClick: () -> Unit,
) {
    // An explicit colorScheme wins in both states; otherwise the label is white when enabled and
    // periwinkle when disabled. This Text color overrides the white disabledContentColor set on
    // the button below.
    val textColorScheme = colorScheme ?: if (enabled) AppColors.white else AppColors.periwinkle
    // Zero ripple alpha keeps the press ripple invisible
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(Color.Unspecified, RippleAlpha(0f, 0f, 0f, 0f))
    ) {
        Button(
            onClick = onClick,
            modifier = modifier
                .border(border, RoundedCornerShape(horizontalPadding))
                .fillMaxWidth()
                .height(height),
            enabled = enabled,
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = AppColors.white,
                disabledContainerColor = AppColors.lavender,
                disabledContentColor = AppColors.white
            ),
            shape = RoundedCornerShape(horizontalPadding)
        ) {
            if (isLoading) {
                // The box is a square whose side equals the button height, so with the default
                // 44dp and 10dp padding on each side the spinner gets a 24dp area.
                Box(
                    modifier = Modifier
                        .size(height)
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Stroke width scales with the button height: the default 44dp divided by 25
                    // gives 1.76dp.
                    CircularProgressIndicator(
                        color = AppColors.white, strokeWidth = height / 25,
                    )
                }
            } else {
                Text(
                    text = text,
                    color = textColorScheme,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
        }
    }
}
