package com.belvavik.android.presentation.ui.tjkgame.book.jalvedor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] wrapper around a callback, compared by the wrapped function.
 */
class LiveDataObserverWrapper(
    private val function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Exposes the lambda so equality follows the wrapped function, not the wrapper instance.
     */
    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Forwards the incoming value to the wrapped callback.
     */
    override fun onChanged(value: Any?) = function.invoke(value)

    /**
     * Two wrappers are equal when they wrap the same function, so observer lookups match them.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
