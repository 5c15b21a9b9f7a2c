/*
 * Clickable modifiers with or without a ripple, and a composable that ties callbacks to the
 * current LifecycleOwner. It adds an observer when it enters the composition and removes it when
 * it leaves.
 */
package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Click handling and lifecycle hooks for the Compose screens.
 */

/** [modifier] made clickable, for items that are drawn with their click already attached. */
fun clickableItem(modifier: Modifier = Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/**
 * Same as clickableItem, with the receiver as the starting modifier.
 */
fun Modifier.appClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** Clickable without the touch ripple. */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // composed gives each element its own remembered interaction source, kept across
    // recompositions; with a null indication no press feedback is drawn.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Calls [onResume] each time the screen comes back to the front, and [onDestroy] when this content
 * leaves the screen for good (Compose disposes it before the lifecycle reports ON_DESTROY, so that
 * event itself never reaches an observer here).
 */
@Composable
fun LifecycleEventsEffect(onResume: () -> Unit = {}, onDestroy: () -> Unit = {}) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is made once per owner, so these let it call the latest lambdas without being
    // registered again.
    val currentOnResume by rememberUpdatedState(onResume)
    val currentOnDestroy by rememberUpdatedState(onDestroy)
    // A new owner disposes the old effect first, which removes its observer and also calls
    // onDestroy.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> currentOnResume()
                else -> Unit
            }
        }
        // Adding an observer replays events up to the current state, so a screen that is already
        // resumed gets onResume at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            currentOnDestroy()
        }
    }
}
