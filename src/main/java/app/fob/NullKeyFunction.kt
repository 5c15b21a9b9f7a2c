/*
 * Function object that ignores its argument and always returns null.
 */
package app.fob

object NullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
