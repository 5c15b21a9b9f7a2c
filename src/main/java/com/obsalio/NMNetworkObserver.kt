/*
 * Tracks the networks that offer internet capability and publishes whether at least one is present
 * as a StateFlow. The value is null until the first callback arrives. After that it becomes true
 * or false as networks appear and are lost, and each change logs the current count.
 */
package com.obsalio

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class NMNetworkObserver(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Networks are kept in a list, so each onAvailable call adds an entry and each onLost call
     * removes one matching entry.
     */
    private val activeNetworks = mutableListOf<Network>()
    private val _isConnected = MutableStateFlow<Boolean?>(null)


    fun registerNetworkCallback(): StateFlow<Boolean?> {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                activeNetworks.add(network)
                // StateFlow drops a value equal to the current one, so a second network arriving
                // does not emit true again.
                _isConnected.value = activeNetworks.isNotEmpty()
                NMSDKModule.logger.i("Active network count: ${activeNetworks.size}")
            }

            override fun onLost(network: Network) {
                // Losing a network that was never recorded leaves the list as it was, and the flow
                // value is set again unchanged.
                activeNetworks.remove(network)
                _isConnected.value = activeNetworks.isNotEmpty()
                NMSDKModule.logger.i("Active network count: ${activeNetworks.size}")
            }
        })

        return _isConnected
    }
}
