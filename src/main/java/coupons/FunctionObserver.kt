/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash come from the
 * wrapped function, so wrappers of the same function compare equal.
 */
package coupons

internal class FunctionObserver(private val function: Function1<Any?, Unit>) :
    androidx.lifecycle.Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
