package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * A map of data with typed keys, which provides more information when constructing a `ViewModel`.
 *
 * [Empty Extras][KeyedExtras.Empty] is an empty, immutable map.
 *
 * [Mutable Extras][MutableExtras] is a mutable map of values that allows users to
 * add their own data, which [ViewModelProvider.getOrCreate] supplies to the factory as part of
 * creating a `ViewModel`.
 */
abstract class KeyedExtras {
    /**
     * Marker interface for keys to [KeyedExtras].
     */
    interface ExtrasKey : CreationExtras.Key<Any?>

    /**
     * Backing map for all subclasses. MutableExtras copies entries from another instance through
     * this map, so the two never share one map.
     */
    internal val extras: MutableMap<ExtrasKey, Any?> = mutableMapOf()

    /**
     * Retrieve the value for a given key.
     */
    abstract operator fun <T : Any?> get(key: ExtrasKey): T?

    /** The same entries for the lifecycle library's factories, which read them through their own key type. */
    fun toCreationExtras(): CreationExtras = MutableCreationExtras().also { copy -> extras.forEach { (key, value) -> copy[key] = value } }

    internal object Empty : KeyedExtras() {
        // Empty never holds anything, so every key gives null.
        override fun <T> get(key: ExtrasKey): T? = null
    }
}
