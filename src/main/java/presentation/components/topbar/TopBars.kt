/*
 * Both functions pass their arguments on unchanged. AppTopBar names topbar.AppTopBar in full
 * because the unqualified name would resolve to this file's own AppTopBar and recurse.
 */
package presentation.components.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import topbar.NavigationIcon

/* The top bar and its back button under the package the six-pick screen imports them from. */

@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: @Composable () -> Unit = {},
) = topbar.AppTopBar(modifier = modifier, title = title, navigationIcon = navigationIcon)

/**
 * The click goes straight to NavigationIcon's onClick.
 */
@Composable
fun BackButton(modifier: Modifier = Modifier, onClick: () -> Unit) = NavigationIcon(modifier = modifier, onClick = onClick)
