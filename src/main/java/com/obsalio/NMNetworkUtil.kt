/*
 * Stateless network helpers: an internet-capability check on the active network, and format checks
 * for certificate pins and URLs.
 */
package com.obsalio

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal object NMNetworkUtil {

    private val urlRegex = "^https?://(www\\.)?[a-zA-Z0-9@:%.\\-_+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%_.~#?&/=]*)$".toRegex()

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // With no active network, the capabilities are null, and that reads as offline.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    fun isValidSha256(pin: String): Boolean {
        // A valid pin is "sha256/" followed by 43 base64 characters and a final "=". That is the
        // base64 length of a 32-byte hash.
        return "^sha256/[A-Za-z0-9+/]{43}=$".toRegex().matches(pin)
    }

    fun isValidUrl(url: String?): Boolean {
        // A null URL counts as invalid, and a non-null one must match the whole pattern, including
        // an http or https scheme.
        if(url == null) return false
        return urlRegex.matches(url)
    }
}
