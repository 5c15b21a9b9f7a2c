/*
 * Key function that ignores its argument and always returns null.
 */
package app.jalvedor.ui

internal class NullJalvedorKeyFunction : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? = null
}
