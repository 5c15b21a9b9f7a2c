/*
 * Wraps a Kotlin function as a lifecycle Observer that passes each value to it. Equality and
 * hashing go through the wrapped function, so two wrappers built around the same function instance
 * count as one observer.
 */
package com.belvavik.android.presentation.ui.tjkgame.book

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,  FunctionAdapter {
    // Forwards each observed value to the wrapped function
  override  fun onChanged(t: T) {
        function(t)
    }

    override  fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
