package utils

import androidx.compose.ui.Modifier
import app.compose.util.clickable

/** The app's click (app.compose.util.clickable: no ripple) under the name the tab component imports. */
fun Modifier.appClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = clickable(enabled, onClick)
