/*
 * Builds a top app bar whose title slot stacks a one-line title row over an optional one-line
 * subtitle. The caller's text, colors, styles and composable slots are passed into Material 3's
 * TopAppBar, which places the navigation icon at the start, the title column next and the actions
 * row at the end.
 */
package topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import theme.paletteColor9

/**
 * Only title is required; each slot defaults to an empty lambda that emits nothing, so a bare call
 * shows just the title at the default 52dp height on the deep green container.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    titleColor: Color = paletteColor9,
    subtitleColor: Color = paletteColor9,
    titleStyle: TextStyle = CommonTextStyles.semibold18dp(),
    subtitleStyle: TextStyle = CommonTextStyles.regular12dp(),
    containerColor: Color = AppColors.deepGreen,
    expandedHeight: Dp = 52.dp,
    titleLeadingContent: @Composable () -> Unit = {},
    titleTrailingContent: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Only the container color is overridden here; the other bar colors keep the topAppBarColors
    // defaults, while the title and subtitle colors are set directly on each Text.
    TopAppBar(
        title = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title line with optional content on either side of it
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The leading and trailing slots share the title's row and are centered
                    // vertically against it, so a small icon beside the title lines up with its
                    // text.
                    titleLeadingContent()
                    // A long title is cut to one line ending in an ellipsis instead of wrapping
                    // and pushing the subtitle down.
                    Text(
                        text = title,
                        color = titleColor,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = titleStyle,
                    )
                    titleTrailingContent()
                }
                // Only null drops the second line; any non-null string, even an empty one, still
                // emits the subtitle Text.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = subtitleColor,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = subtitleStyle,
                    )
                }
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        expandedHeight = expandedHeight,
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor,
            ),
    )
}
