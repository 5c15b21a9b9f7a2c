/*
 * Shows a connection-error screen that blocks back navigation and offers a retry through the
 * confirm button. A retry tap checks whether the active network has Wi-Fi or cellular transport.
 * If it does, the tap asks the view model to load transactions and disables the button; if not, it
 * shows a toast. The view model's boolean result then drives handleConnectionState: true opens
 * SplashActivity and closes this screen, and false shows the message and re-enables the button
 * after a cooldown.
 */
package com.belvavik.android.presentation.ui.connectionerror

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.belvavik.android.presentation.ui.splash.SplashActivity
import profile.transaction.viewmodel.TransactionViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DialogBindingBase
import app.support.UiHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.di.ResourceIdsE

@AndroidEntryPoint
class ConnectionErrorActivity :
    ConnectionErrorHiltBase<DialogBindingBase, TransactionViewModel>(TransactionViewModel::class.java) {


    override fun inflateBinding(inflater: LayoutInflater) = DialogBindingBase.inflate(inflater)

    /**
     * Returns false when there is no active network or no capabilities for it, and a network
     * reached only over other transports, such as Ethernet, also counts as disconnected here.
     */
    fun hasNetworkConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    fun showConnectionErrorMessage() {
        UiHelper.showToastAt(getString(ResourceIdsE.connectionErrorMessage), 20)
    }

    private fun handleConnectionState(connected: Boolean) {
        if (connected) {
            UiHelper.startActivity(SplashActivity::class.java, null)
            // Finishing removes this screen from the back stack, so backing out of the splash
            // screen does not land here again.
            finish()
        } else {
            showConnectionErrorMessage()

            // Re-enable the retry button after a cooldown
            lifecycleScope.launch {
                // 10000 ms is ten seconds; the coroutine runs in lifecycleScope, so it is
                // cancelled if the activity is destroyed before the delay ends.
                delay(10000)
                binding.confirmButton.isEnabled = true
            }
        }
    }

    private fun onRetryClicked(view: View) {
        if (hasNetworkConnection(this)) {
            viewModel.loadTransactions()
            // Only a false result re-enables the button, so after a true result it stays disabled
            // while the activity finishes.
            binding.confirmButton.isEnabled = false
        } else {
            showConnectionErrorMessage()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.result.observe(this, ::handleConnectionState)
        binding.confirmButton.setOnClickListener(::onRetryClicked)

        // Back navigation is disabled on this screen
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Consuming the press without acting means the only way off this screen is a
                    // retry that yields a true result.
                    return
                }
            },
        )
    }
}
