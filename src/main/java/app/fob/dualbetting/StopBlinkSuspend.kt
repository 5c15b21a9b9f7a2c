/*
 * Cancels the job held in the shared reference, clears the reference, then calls setOpenState with
 * false.
 */
package app.fob.dualbetting

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class StopBlinkSuspend(
    private val job: Ref.ObjectRef<Job?>,
    private val state: MutableState<Boolean>,
) {

    fun invokeSuspend() {
        job.element?.cancel()
        job.element = null
        setOpenState(state, false)
    }
}
