/*
 * Draws a 32dp-tall clickable label whose fill and text colors depend on the selected flag. It
 * keeps no state of its own. The caller passes selected and changes it from onClick, and the next
 * recomposition picks up the new colors.
 */
package components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.ui.theme.AppPaddings
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

@Composable
fun SelectButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = CommonTextStyles.bold14dp,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Selected fills with the primary color. Unselected uses paletteColor8, with the border that
    // is always primary still outlining it.
    val containerColor = if (selected) {
        AppTheme.colors.primary
    } else {
        ColorPalette.paletteColor8
    }

    // Text takes the opposite role to the fill: paletteColor9 on the primary fill, primary on the
    // unselected fill.
    val textColor = if (selected) {
        ColorPalette.paletteColor9
    } else {
        AppTheme.colors.primary
    }

    // Clip comes first so the background is cut to the AppPaddings.paddingXs shape, and the border
    // uses the same shape to match. Width is left to the caller's modifier and the text.
    Box(
        modifier = modifier
            .clip(AppPaddings.paddingXs)
            .background(containerColor)
            .border(width = 1.dp, color = AppTheme.colors.primary, shape = AppPaddings.paddingXs)
            .height(32.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
    }
}
