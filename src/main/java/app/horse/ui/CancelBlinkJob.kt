/*
 * Stops a blink loop held in a shared Ref and then forces the state to false.
 */
package app.horse.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import app.fob.dualbetting.setOpenState as setExpandedEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class CancelBlinkJob(
    private val job: Ref.ObjectRef<Job?>,
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (job.element)?.cancel()
        job.element = null
        // Runs after the cancel, so false is the last value written. If no job was stored, the
        // state is still reset.
        setExpandedEntry(state, false)
    }
}
