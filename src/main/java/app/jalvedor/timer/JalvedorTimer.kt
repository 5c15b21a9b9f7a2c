/*
 * Declares one suspending callback; as a fun interface, any suspend lambda can implement it.
 */
package app.jalvedor.timer

/**
 * One step of the bet slip's timed work (its delay, poll, reload and resume coroutines each advance
 * it by one tick); the screen gives the step as a lambda.
 */
fun interface JalvedorTimer {
    suspend fun tick()
}
