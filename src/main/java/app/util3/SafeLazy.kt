package app.util3

/**
 * Thread-safe lazily computed value; the initializer receives the argument of the first call.
 */
class SafeLazy(initializer: ((Any?) -> Any?)) {
    private var initializer: ((Any?) -> Any?)? = initializer
    @Volatile
    private var value: Any? = Uninitialized

    fun getOrCompute(arg: Any?): Any? {
        // Fast path reads without the lock. A concurrent first call may still see the sentinel
        // here and fall through to the locked check.
        if (value !== Uninitialized)
            return value

        return synchronized(this) {
            if (value === Uninitialized) {
                // Runs once under the lock; later calls ignore their argument. If the initializer
                // throws, the value stays unset and the next call retries.
                value = initializer!!(arg)
                // Dropping the initializer releases whatever it captured once the value is stored.
                initializer = null
            }

            value
        }
    }
}

/** Marks a [SafeLazy] whose value has not been computed yet (null is a valid computed value). */
private object Uninitialized
