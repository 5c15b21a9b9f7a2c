/*
 * Both modifiers forward to app.compose.util.clickable; only appClickable passes enabled.
 */
package app.ui.modifier

import androidx.compose.ui.Modifier
import app.compose.util.clickable

/* The app's click (app.compose.util.clickable: no ripple) under the package some screens import it from. */

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/**
 * enabled defaults to true here; false is passed on unchanged.
 */
fun Modifier.appClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = clickable(enabled, onClick)
