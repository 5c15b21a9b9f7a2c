/*
 * Builds a client and starts a connection with a listener that receives the client, the result and
 * the URL and click time already known. If starting the connection throws, the result gets a null
 * referrer with the error text, and the connection is ended.
 */
package com.obsalio.nmhms

import android.content.Context
import app.location.InstallReferrerListener
import com.android.installreferrer.api.InstallReferrerClient
import com.obsalio.InstallReferrerResult

/**
 * Reads the install referrer through the store's install-referrer service and reports its
 * campaign parameters (see InstallReferrerListener).
 */
internal object NMInstallReferrerHelper {
    fun trackInstallReferrer(context: Context, preUrl: String?, preClickTime: String?, result: InstallReferrerResult) {
        val client = InstallReferrerClient.newBuilder(context).build()
        try {
            client.startConnection(InstallReferrerListener(client, result, preUrl, preClickTime))
        } catch (e: Exception) {
            result.onInstallReferrerReceived(null, "Failure on InstallReferrer occurred. Reason :: ${e.localizedMessage}")
            client.endConnection()
        }
    }
}
