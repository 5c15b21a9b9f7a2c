/*
 * Wraps android.util.Log under a single tag. The enabled flag gates only d, i and json; w and e
 * always log. A message goes through String.format only when arguments are given, so a message
 * containing % with no arguments is logged as it is.
 */
package com.obsalio

import android.util.Log
import org.json.JSONObject

/**
 * The SDK's log, under the tag "OBSALIO"; debug and info lines only while logging is enabled,
 * warnings and errors always.
 */
class ObsalioLogger {
    @Volatile
    var enabled: Boolean = true

    fun loggingEnabled(): Boolean = enabled

    private fun format(message: String?, args: Array<out Any?>): String =
        if (message == null) "null" else if (args.isEmpty()) message else String.format(message, *args)

    fun d(message: String?, vararg args: Any?) {
        if (enabled) Log.d(TAG, format(message, args))
    }

    fun i(message: String?, vararg args: Any?) {
        if (enabled) Log.i(TAG, format(message, args))
    }

    fun w(message: String?, vararg args: Any?) {
        Log.w(TAG, format(message, args))
    }

    /** A Throwable among the arguments is logged with its stack trace. */
    fun e(message: String?, vararg args: Any?) {
        // When the last argument is a Throwable, the message is logged unformatted and the other
        // arguments are ignored.
        val throwable = args.lastOrNull() as? Throwable
        if (throwable != null) Log.e(TAG, message ?: "null", throwable) else Log.e(TAG, format(message, args))
    }

    fun json(json: String?) {
        if (!enabled || json == null) return
        // Valid JSON is re-indented with two spaces. Text that JSONObject cannot parse, such as a
        // JSON array, is logged as received.
        d(runCatching { JSONObject(json).toString(2) }.getOrDefault(json))
    }

    companion object {
        const val TAG = "OBSALIO"
    }
}
