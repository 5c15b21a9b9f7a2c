/*
 * Supplies coroutine exception handlers that either pass the error to a callback or report it
 * through ErrorMapper. Both handler classes are context elements registered under the
 * CoroutineExceptionHandler key, which lets the coroutine machinery find them in a context. The
 * factory methods differ only in name and in whether a callback is given. A handler from here
 * takes effect only when it is added to the context of a scope or launch.
 */
package app.support2

import app.util2.ErrorMapper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class ErrorHandlers {
    companion object {

    /**
     * Each uncaught exception is forwarded to ErrorMapper.reportError. The context argument is
     * ignored.
     */
    class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorMapper.reportError(exception)
        }
    }

    /**
     * Calls the stored callback with the exception. The context argument is ignored.
     */
    class CallbackExceptionHandler(key: CoroutineExceptionHandler.Key, private val callback: (Throwable) -> Unit) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            callback(exception)
        }
    }

    /**
     * The CoroutineExceptionHandler companion is its Key, so this element replaces any other
     * exception handler when contexts are combined.
     */
    fun createLoggingHandler(): CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)

    fun createCallbackHandler(callback: (Throwable) -> Unit): CoroutineExceptionHandler = CallbackExceptionHandler(CoroutineExceptionHandler, callback)

    // The names the callers use: with a callback the error goes to it, without one it is reported.
    fun create(callback: (Throwable) -> Unit): CoroutineExceptionHandler = createCallbackHandler(callback)

    fun createHandler(callback: (Throwable) -> Unit): CoroutineExceptionHandler = createCallbackHandler(callback)

    fun handle(callback: (Throwable) -> Unit): CoroutineExceptionHandler = createCallbackHandler(callback)

    fun coroutineExceptionHandler(callback: (Throwable) -> Unit): CoroutineExceptionHandler = createCallbackHandler(callback)

    /**
     * A null callback, which is also the default, gives the reporting handler. For example,
     * handler() reports the error, and handler { show(it) } hands it to show.
     */
    fun handler(callback: ((Throwable) -> Unit)? = null): CoroutineExceptionHandler =
        if (callback != null) createCallbackHandler(callback) else createLoggingHandler()

    fun exceptionHandler(callback: ((Throwable) -> Unit)? = null): CoroutineExceptionHandler = handler(callback)

    fun defaultHandler(): CoroutineExceptionHandler = createLoggingHandler()

    fun errorHandler(): CoroutineExceptionHandler = createLoggingHandler()

    /**
     * Despite the name, this returns the reporting exception handler, not a dispatcher.
     */
    fun dispatcher(): CoroutineExceptionHandler = createLoggingHandler()

}
}
