/*
 * A fixed-capacity stack of arbitrary objects behind the androidx Pool interface: release pushes
 * onto an array and acquire pops the most recently released one, or returns null when empty.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class ObjectPool(maxSize: Int) : Pool<Any> {

    private val items: Array<Any?>

    private var count = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): Any? {
        return if (count > 0) {
            val lastIndex = count - 1
            val instance = items[lastIndex]

            // Clearing the slot drops the pool's reference to the object it hands out.
            items[lastIndex] = null
            count--

            instance
        } else {
            null
        }
    }

    override fun release(instance: Any): Boolean {
        // contains scans every slot by identity, so releasing the same instance twice throws
        // IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }

        if (count < items.size) {
            items[count] = instance
            count++

            return true
        }

        // When the pool is full, the instance is not stored.
        return false
    }

    fun contains(instance: Any): Boolean {
        return items.any { it === instance }
    }
}
