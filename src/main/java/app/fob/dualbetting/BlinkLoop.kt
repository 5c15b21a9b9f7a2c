package app.fob.dualbetting

import Z.w0_2
import kotlinx.coroutines.delay

class BlinkLoop(private val state: w0_2<Boolean>) {

    /**
     * Repeats forever with 600ms true and 400ms false, a 1000ms cycle, and ends only when the
     * coroutine is cancelled.
     */
    suspend fun invokeSuspend() {
        setOpenState(state, true)
        delay(600L)
        while (true) {
            setOpenState(state, false)
            delay(400L)
            setOpenState(state, true)
            delay(600L)
        }
    }
}
