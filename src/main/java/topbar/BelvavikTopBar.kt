/*
 * Screen-facing top-bar composables that all draw through AppTopBar, plus white texts for the bar.
 * The first BelvavikTopBar accepts several alias parameters whose defaults chain into one another,
 * so only the last alias in each chain reaches AppTopBar. The second takes composed content in the
 * trailing-title slot.
 */
package topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles

/*
 * The top bar (AppTopBar) under the name and parameter names the screens call it with: the title
 * (title, pageTitle), the bar colour (containerColor, backgroundColor, background, topBarColor), content
 * beside the title (titleContent) and at the end (actions, actionContent).
 */

@Composable
fun BelvavikTopBar(
    modifier: Modifier = Modifier,
    title: String = "",
    pageTitle: String = title,
    subtitle: String? = null,
    containerColor: Color = AppColors.deepGreen,
    backgroundColor: Color = containerColor,
    background: Color = backgroundColor,
    topBarColor: Color = background,
    navigationIcon: @Composable () -> Unit = {},
    titleContent: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    actionContent: @Composable RowScope.() -> Unit = actions,
) {
    // The colours chain from containerColor to backgroundColor to background to topBarColor, and
    // only topBarColor is passed on: a red containerColor with a blue background gives a blue bar.
    // In the same way, pageTitle wins over title and actionContent wins over actions.
    AppTopBar(
        modifier = modifier,
        title = pageTitle,
        subtitle = subtitle,
        containerColor = topBarColor,
        titleTrailingContent = titleContent,
        navigationIcon = navigationIcon,
        actions = actionContent,
    )
}

/** The same bar with composed content under the title in place of a subtitle string. */
@Composable
fun BelvavikTopBar(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: Color = AppColors.deepGreen,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    subtitle: @Composable () -> Unit,
) {
    // subtitle has no default, so a call must pass it to reach this overload; it is passed as
    // titleTrailingContent, the slot that titleContent fills in the other overload.
    AppTopBar(
        modifier = modifier,
        title = title,
        containerColor = backgroundColor,
        titleTrailingContent = subtitle,
        navigationIcon = navigationIcon,
        actions = actions,
    )
}

/** A text in the top bar (the balance), in the bar's title colour. */
@Composable
fun TopBarText(text: String, modifier: Modifier = Modifier) {
    // The padding is added after the caller's modifier, so it sits inside any size or padding the
    // caller set.
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier.padding(horizontal = 12.dp),
        color = AppColors.white,
        style = CommonTextStyles.semibold14dp(),
    )
}

/** The top-bar text under the name some screens import it by (topbar.Text). */
@Composable
fun Text(text: String, modifier: Modifier = Modifier) = TopBarText(text, modifier)

/** A second, smaller line in the top bar. */
@Composable
fun TopBarSubtitle(text: String, modifier: Modifier = Modifier) {
    // Same as TopBarText, but with 8 dp padding and the regular 12 dp style.
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier.padding(horizontal = 8.dp),
        color = AppColors.white,
        style = CommonTextStyles.regular12dp(),
    )
}
