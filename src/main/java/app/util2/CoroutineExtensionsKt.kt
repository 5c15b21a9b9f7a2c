package app.util2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.support2.ErrorHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [block] in the lifecycle scope after [delayMillis]; errors are ignored.
 */
fun LifecycleOwner.launchAfterDelay(delayMillis: Long = 200, block: () -> Unit) {
    // The handler swallows any exception thrown by block or the delay, so a failure never reaches
    // the lifecycle scope.
    lifecycleScope.launch(ErrorHandlers.createHandler { }) {
        delay(delayMillis)
        block()
    }
}

/**
 * Launches [block] in this scope after [delayMillis]; errors are ignored.
 */
fun CoroutineScope.launchWithDelay(delayMillis: Long = 200, block: suspend CoroutineScope.() -> Unit): Job {
    // The returned Job lets the caller cancel during the delay, before block ever runs.
    return launch(ErrorHandlers.createHandler { }) {
        delay(delayMillis)
        block()
    }
}

/**
 * Launches [block] in the view model scope and passes any error to [onError]
 */
fun ViewModel.launchWithErrorCallback(onError: (Throwable) -> Unit, block: suspend () -> Unit) {
    // Errors thrown by block go only to onError; cancellation of the view model scope still
    // stops the work.
    viewModelScope.launch(ErrorHandlers.createHandler { onError(it) }) {
        block()
    }
}
