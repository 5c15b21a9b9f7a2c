/*
 * Builds a selectable tab by stacking a shared Tab composable and an optional small icon badge
 * inside one Box. isEnabled drives the tab's selected styling: a primary background with an
 * onPrimary title when true, and paletteColor14 as the background when false. The badge is drawn
 * after the tab, so it is painted on top of it.
 */
package fob.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import presentation.components.tab.Tab

/**
 * Tab with title and subtitle; showIcon adds a corner badge, and onTabSelect is passed through as
 * the tab's onTabSelect.
 */
@Composable
fun SuperOddBelvavikTab(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    showIcon: Boolean,
    isEnabled: Boolean,
    onTabSelect: () -> Unit,
) {
    // The Box lets its children overlap. The tab is centered and given 2dp top and 6dp end
    // padding, so the TopEnd badge lands over the tab's upper corner instead of beside it.
    Box(modifier = modifier) {
        // widthIn only sets a floor: the tab can grow with a longer title or subtitle but is never
        // narrower than 120dp, while its height stays fixed at 40dp.
        Tab(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .widthIn(min = 120.dp)
                    .padding(top = 2.dp, end = 6.dp),
            title = title,
            subtitle = subTitle,
            selected = isEnabled,
            roundedCornerShape = AppShapes.tabShape,
            titleStyle = CommonTextStyles.bold16dp(),
            selectedBackground = MaterialTheme.colorScheme.primary,
            selectedTitleColor = MaterialTheme.colorScheme.onPrimary,
            unselectedBackground = ColorPalette.paletteColor14,
            height = 40.dp,
            subtitleStyle = CommonTextStyles.regular16dp(),
            unselectedSubtitleColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
            onTabSelect = onTabSelect,
        )

        // Badge in the top end corner of the tab
        if (showIcon) {
            // Modifier order matters here. The background and 1dp border cover the full 20dp
            // shape, and the 4dp padding comes after them, so the tinted icon is drawn in the
            // inner 12dp (20 − 2×4). With a null contentDescription, accessibility services treat
            // the badge as decoration.
            Image(
                painter = painterResource(id = DrawableRes.superOddIcon),
                contentDescription = null,
                modifier =
                    Modifier
                        .background(MaterialTheme.colorScheme.onPrimary, AppShapes.iconShape)
                        .size(20.dp)
                        .border(1.dp, AppColors.border, AppShapes.iconShape)
                        .padding(4.dp)
                        .align(Alignment.TopEnd),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )
        }
    }
}
