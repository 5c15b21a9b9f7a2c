/*
 * Function object that ignores its argument and always returns null.
 */
package dravelix

object NoopIndexMapper : (Any?) -> Nothing? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Nothing? = null
}
