package app.pridalor

import androidx.compose.runtime.Composable
import topbar.NavigationIcon

/**
 * Navigation icon content that forwards clicks to [onNavigate].
 */
fun navigationIconContent(
    onNavigate: () -> Unit,
): @Composable () -> Unit = {
    NavigationIcon(onClick = onNavigate)
}
