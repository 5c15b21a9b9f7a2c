/*
 * Runs acquire and release under one private lock, so concurrent calls proceed one at a time;
 * contains is not locked.
 */
package app.pool

open class SynchronizedPool(maxSize: Int) : ObjectPool(maxSize) {

    private val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
