/*
 * Registers the HMS provider component with Obsalio only when Huawei Mobile Services report
 * SUCCESS on the device. On that path it hands Obsalio an NMHMSProviderImpl built from the
 * context, together with an inline callback that only logs each outcome under the "OBSALIO" tag.
 * When HMS is not available, it logs the reason and registers nothing.
 */
package com.obsalio.nmhms

import android.content.Context
import android.util.Log
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.obsalio.NMProvider
import com.obsalio.Obsalio
import com.obsalio.callbacks.NMProviderRegistrationCallback

class NMHMSProvider : NMProvider {

    private fun isHmsAvailable(context: Context?): Boolean {
        context ?: return false
        return HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    override fun register(context: Context) {
        if (isHmsAvailable(context)) {
            Obsalio.registerProviderComponent(
                NMHMSProviderImpl(context),
                object : NMProviderRegistrationCallback {
                    override fun onSuccess() {
                        Log.i("OBSALIO", "Obsalio HMS Component was initialized.")
                    }

                    // Logged as unexpected because, by its own message, reselecting this component
                    // is not meant to occur.
                    override fun onSuccessBySwitch() {
                        Log.i(
                            "OBSALIO",
                            "Obsalio HMS Component was reselected as NMProvider. This should not happen! Please inform Obsalio Support!!"
                        )
                    }

                    override fun onFailure(error: String?) {
                        Log.i("OBSALIO", "Obsalio HMS Component was NOT initialized. Reason :: $error")
                    }
                }
            )
        } else {
            Log.i(
                "OBSALIO",
                "Obsalio HMS Component was NOT initialized. Reason :: HuaweiMobileServices are not available on device."
            )
        }
    }
}
