/*
 * Draws a full-width outlined button of fixed height with a borderWidth outline in borderColor,
 * showing a centered label or, while loading, a spinner in the theme's primary color. Its shape
 * and loading layout match appButton: the corner radius comes from horizontalPadding, content
 * padding is zero and ripples are turned off. Clicks are governed only by enabled.
 */
package components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import app.ui.theme.CommonTextStyles

/**
 * Both containerColor and borderColor default to the surface color of the current MaterialTheme,
 * read during composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun outlinedAppButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = CommonTextStyles.bold16dp(),
    horizontalPadding: Dp = 4.dp,
    height: Dp = 44.dp,
    borderWidth: Dp = 1.dp,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    borderColor: Color = MaterialTheme.colorScheme.surface,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Zero ripple alpha keeps the press ripple invisible
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(Color.Unspecified, RippleAlpha(0f, 0f, 0f, 0f))
    ) {
        // containerColor is not passed to the button here, so the button's own colors come from
        // OutlinedButton's defaults.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .height(height),
            enabled = enabled,
            contentPadding = PaddingValues(0.dp),
            border = BorderStroke(borderWidth, borderColor),
            shape = RoundedCornerShape(horizontalPadding)
        ) {
            if (isLoading) {
                // Same sizing as the filled button: a box whose side equals the height, padded
                // 10dp per side, with a stroke of height / 25. For 44dp that gives a 24dp area and
                // a 1.76dp stroke.
                Box(
                    modifier = Modifier
                        .size(height)
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = MaterialTheme.colorScheme.primary, strokeWidth = height / 25,
                    )
                }
            } else {
                // The label uses containerColor as its text color, so with the defaults the text
                // and the border share the surface color.
                Text(
                    text = text,
                    color = containerColor,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
        }
    }
}
