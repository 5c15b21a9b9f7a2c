package app.jalvedor.ui

import app.jalvedor.state.JalvedorState
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Cancels any running job, then clears the reference and resets state.
 */
private suspend fun stopTimerCoroutine(job: Ref.ObjectRef<Job?>, state: JalvedorState) {
    job.element?.cancel()
    job.element = null
    state.setStateValue(false)
}
