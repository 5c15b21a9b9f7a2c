package app.compose.lifecycle

import androidx.compose.runtime.Composable

/** app.compose.util.onLifecycleEvent under the package some screens import it from. */
@Composable
fun onLifecycleEvent(
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
) = app.compose.util.onLifecycleEvent(onStart = onStart, onResume = onResume, onStop = onStop, onDestroy = onDestroy)
