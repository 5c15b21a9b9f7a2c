/*
 * Forwards OkHttp logging-interceptor lines to the SDK logger at info level, and exposes the
 * logger's enabled flag.
 */
package com.obsalio

import okhttp3.logging.HttpLoggingInterceptor

class NMHttpLogger : HttpLoggingInterceptor.Logger {

    private val logger = NMSDKModule.logger

    fun isLoggingEnabled() = logger.loggingEnabled()

    override fun log(message: String) {
        logger.i(message)
    }

}
