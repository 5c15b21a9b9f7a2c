package theme

import androidx.compose.runtime.Composable

/** The app theme (app.ui.theme.AppTheme) under the name the `theme` package callers use. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = app.ui.theme.AppTheme(content)
