/*
 * Starts with its own copy of the entries of initialExtras, then sets and reads values by key.
 */
package viewmodel

class MutableExtras(initialExtras: KeyedExtras = Empty) : KeyedExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    /**
     * The cast is unchecked, so a mismatched T fails where the value is used rather than here.
     */
    override fun <T> get(key: ExtrasKey) = extras[key] as T?

    operator fun <T> set(key: ExtrasKey,t: T?) { extras[key] = t }
}
