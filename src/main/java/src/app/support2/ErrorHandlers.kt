package app.support2

import app.util2.ErrorMapper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class ErrorHandlers {
    companion object {

    /**
     * Passing the shared CoroutineExceptionHandler key lets coroutines find this element as their
     * exception handler, replacing any earlier one in the context.
     */
    class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorMapper.reportError(exception)
        }
    }

    class CallbackExceptionHandler(key: CoroutineExceptionHandler.Key, private val callback: (Throwable) -> Unit) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            callback(exception)
        }
    }

    /**
     * Each call builds a new handler; exceptions reaching it are only reported, not rethrown.
     */
    fun createLoggingHandler(): CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)

    fun createCallbackHandler(callback: (Throwable) -> Unit): CoroutineExceptionHandler = CallbackExceptionHandler(CoroutineExceptionHandler, callback)

}
}
