/*
 * Cancels any job held in the ref, sets the ref to null, then sets the state to false.
 */
package app.jalvedor.ui

import androidx.compose.runtime.MutableState
import app.fob.dualbetting.setOpenState
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

private suspend fun stopTimerCoroutine(job: Ref.ObjectRef<Job?>, state: MutableState<Boolean>) {
    job.element?.cancel()
    job.element = null
    setOpenState(state, false)
}
