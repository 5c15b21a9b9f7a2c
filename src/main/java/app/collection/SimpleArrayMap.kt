package app.collection

import java.util.ConcurrentModificationException

/**
 * Entries live in parallel arrays. hashes[i] holds the hash of entry i, and array holds that
 * entry's key at 2*i and its value at 2*i+1. New entries are inserted where the search points,
 * which keeps hashes ordered for binarySearch.
 */
class SimpleArrayMap(capacity: Int = 0) {
    @JvmField
    var hashes: IntArray
    @JvmField
    var array: Array<Any?>
    @JvmField
    var size: Int
        init {
            if (capacity == 0) {
                hashes = IntArray(0)
                array = arrayOfNulls(0)
            } else {
                hashes = IntArray(capacity)
                // Twice the capacity, because each entry takes one key slot and one value slot.
                array = arrayOfNulls(capacity shl 1)
            }
            size = 0
        }

    /**
     * Returns `true` if the key exists in the map, `false` otherwise.
     */
    fun containsKey2(key: Any?): Boolean {
        return indexOf(key) >= 0
    }

    /**
     * Returns the value corresponding to [key], or `null` if `key` was not found in the map.
     *
     * @param key key of looking for
     * @return `null` if value was null or key wasn't found
     */
    fun get2(key: Any?): Any? {
        val index = indexOf(key)
        return if (index >= 0) array[(index shl 1) + 1] else null
    }

    fun indexOfHash(key: Any?, hash: Int): Int {
        val N = size
        if (N==0) return -1
        val flatCollection = hashes
        var index = flatCollection.binarySearch(hash, 0, N)
        if (index < 0) return index
        // binarySearch may land on any entry in a run of equal hashes, so the scan below checks
        // both sides of it.
        if (key ==  array[index shl 1]) return index
        // Search for a matching key after the index.
        var end = index + 1
        // Stopping where the run ends leaves end just past the last equal hash, which becomes the
        // insertion point.
        while (end < N && hashes[end] == hash) {
            if (key == array[end shl 1]) return end
            end++
        }
        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == array[i shl 1]) return i
            i--
        }
        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return end.inv()
    }

    /**
     * Returns the index of a key in the map.
     *
     * @param key The key to search for.
     * @return Returns the index of the key if it exists, else a negative integer.
     */
    fun indexOf(key: Any?): Int {
        return if (key == null) indexOfNull() else indexOfHash(key, key.hashCode())
    }

    /**
     * Returns the index of a null key in the map.
     *
     * @return Returns the index of the null key if it exists, else a negative integer.
     */
    fun indexOfNull(): Int {
        val N = size
        if (N == 0) return -1
        val flatCollection = hashes
        // Null keys are stored under hash 0, as put does. Non-null keys whose hashCode is 0 share
        // that run, so a match must be checked for a null key.
        var index = flatCollection.binarySearch(0, 0, N)
        if (index < 0) return index
        if (array[index shl 1] == null) return index
        var end = index + 1
        while (end < N && hashes[end] == 0) {
            if (array[end shl 1] == null) return end
            end++
        }
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (array[i shl 1] == null) return i
            i--
        }
        return end.inv()
    }

    /** @return Whether the map is currently empty.
     */
    val isEmpty: Boolean
        get() = size <= 0

    /**
     * Index must be in 0 until size; slots past size but within capacity read as null rather than
     * failing.
     */
    fun keyAt(index: Int): Any? {
        return array[index shl 1]
    }

    fun put(key: Any?, value: Any?): Any? {
        val n = size
        val hash: Int
        var index: Int
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOfHash(key, hash)
        }
        if (index >= 0) {
            // Converts an entry index to its value slot, e.g. entry 3 -> array[7].
            index = (index shl 1) + 1
            val old = array[index]
            array[index] = value
            return old
        }
        // Recovers the insertion point from the negative result, e.g. -3 -> 2.
        index = index.inv()
        if (n >= hashes.size) {
            val n2 = when {
                // Growth steps: below 4 entries grow to 4, below 8 to 8, otherwise by half, e.g. 8
                // -> 12 -> 18.
                n >= 8 -> n + (n shr 1)
                n >= 4 -> 8
                else -> 4
            }
            hashes = hashes.copyOf(n2)
            array = array.copyOf (n2 shl 1)
            // If hashes or array were mutated by re-entry, throw.
            if (n != size) throw ConcurrentModificationException()
        }
        // Shifts entries index..n-1 one place right to open a slot at index.
        if (index < n) {
            hashes
                .copyInto(hashes,index + 1, index, n)
            array
                .copyInto(array,index + 1 shl 1, index shl 1, size shl 1)
        }
        // A size change since the start means the arrays were altered during this call.
        if (n != size || index >= hashes.size) throw ConcurrentModificationException()
        hashes[index] = hash
        array[index shl 1] = key
        array[(index shl 1) + 1] = value
        size++
        return null
    }

    fun valueAt(index: Int): Any? {
        return array[(index shl 1) + 1]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return try {
            if (other is SimpleArrayMap) {
                if (size != other.size) {
                    return false
                }
                var i = 0
                while (i < size) {
                    val key = keyAt(i)
                    val mineVal: Any? = valueAt(i)
                    val theirVal: Any? = other.get2(key)
                    // A null value is also what get2 returns for a missing key, so key presence is
                    // checked separately.
                    if (mineVal != null) {
                        if (mineVal != theirVal) {
                            return false
                        }
                    } else {
                        if (theirVal != null || !other.containsKey2(key)) {
                            return false
                        }
                    }
                    i++
                }
                return true
            } else if (other is Map<*, *>) {
                if (size != other.size) {
                    return false
                }
                val omap = other as Map<Any?, Any?>
                var i = 0
                while (i < size) {
                    val key = keyAt(i)
                    val mineVal: Any? = valueAt(i)
                    val theirVal = omap[key]
                    if (mineVal != null) {
                        if (mineVal != theirVal) {
                            return false
                        }
                    } else {
                        if (theirVal != null || !omap.containsKey(key)) {
                            return false
                        }
                    }
                    i++
                }
                return true
            }
            false
        } catch (nfe: NullPointerException) {
            false
        } catch (cce: ClassCastException) {
            false
        }
    }

    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            // Adds (key hash xor value hash) per entry, so the result does not depend on entry
            // order. A null key or value contributes 0.
            result += hashes[i] xor (value?.hashCode() ?: 0)
            i++
            v += 2
        }
        return result
    }

    /**
     * {@inheritDoc}
     *
     *
     * This implementation composes a string by iterating over its mappings. If
     * this map contains itself as a key or a value, the string "(this Map)"
     * will appear in its place.
     */
    override fun toString(): String {
        if (isEmpty) {
            return "{}"
        }
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        var i = 0
        while (i < size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keyAt(i)
            // Printing the map inside itself would recurse without end.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
            i++
        }
        buffer.append('}')
        return buffer.toString()
    }
}
