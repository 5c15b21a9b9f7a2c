/*
 * Draws a 32dp-tall clickable box holding a centered sort icon, with background, border and icon
 * tint chosen from the selected flag. Selection state stays with the caller, who changes it in
 * onSortClick. This composable only reads it.
 */
package components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import app.di.DrawableRes

@Composable
fun SortButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onSortClick: () -> Unit,
) {
    // Selected fills with primary and tints the icon secondary. Unselected fills with secondary
    // and tints the icon deepGreen.
    val backgroundColor = if (selected) {
        AppTheme.colors.primary
    } else {
        AppTheme.colors.secondary
    }

    // When selected, the border matches the fill and does not show as a separate edge. Unselected
    // shows a paletteColor21 outline.
    val borderColor = if (selected) {
        AppTheme.colors.primary
    } else {
        ColorPalette.paletteColor21
    }

    val tintIconColor = if (selected) {
        AppTheme.colors.secondary
    } else {
        AppColors.deepGreen
    }

    // Clip comes before clickable, so the click indication is confined to the paddingXs shape. The
    // background is also given the shape directly.
    Box(
        modifier = modifier
            .clip(AppPaddings.paddingXs)
            .background(color = backgroundColor, shape = AppPaddings.paddingXs)
            .border(width = 1.dp, color = borderColor, shape = AppPaddings.paddingXs)
            .clickable(onClick = onSortClick)
            .height(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is 16dp tall inside the 32dp box and is centered by contentAlignment.
        Icon(
            painter = painterResource(DrawableRes.ic_sort),
            contentDescription = null,
            modifier = Modifier.height(height = 16.dp),
            tint = tintIconColor
        )
    }
}
