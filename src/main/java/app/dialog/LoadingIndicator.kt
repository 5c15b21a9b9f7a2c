package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The loading overlay (app.ui.dialog.LoadingIndicator) under the package some screens import it from. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = app.ui.dialog.LoadingIndicator(modifier)
