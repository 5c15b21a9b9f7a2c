/*
 * Turns lifecycle events into composable callbacks: onLifecycleEvent registers one observer on the
 * current LifecycleOwner, routes each event to the latest lambda, and removes the observer when
 * the composable leaves or the owner changes; the two wrappers forward only start, resume, stop
 * and destroy.
 */
package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Calls the given block on each lifecycle event of the screen (the LifecycleOwner this composition
 * runs in) while the composable is shown: on every start/resume, not only the first.
 */
@Composable
fun onLifecycleEvent(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    val owner = LocalLifecycleOwner.current
    // Lets the long-lived observer call the newest lambdas after recomposition without registering
    // again.
    val create by rememberUpdatedState(onCreate)
    val start by rememberUpdatedState(onStart)
    val resume by rememberUpdatedState(onResume)
    val pause by rememberUpdatedState(onPause)
    val stop by rememberUpdatedState(onStop)
    val destroy by rememberUpdatedState(onDestroy)
    // Keyed on the owner, so a new owner disposes the old observer before registering on its
    // lifecycle.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> create()
                Lifecycle.Event.ON_START -> start()
                Lifecycle.Event.ON_RESUME -> resume()
                Lifecycle.Event.ON_PAUSE -> pause()
                Lifecycle.Event.ON_STOP -> stop()
                Lifecycle.Event.ON_DESTROY -> destroy()
                else -> Unit
            }
        }
        // Adding an observer replays events up to the current state, so on an already resumed
        // screen create, start and resume fire at once.
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

/** onLifecycleEvent under the names other screens use. */
@Composable
fun LifecycleEventEffect(
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
) = onLifecycleEvent(onStart = onStart, onResume = onResume, onStop = onStop, onDestroy = onDestroy)

@Composable
fun LifecycleEventsEffect(
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
) = onLifecycleEvent(onStart = onStart, onResume = onResume, onStop = onStop, onDestroy = onDestroy)
