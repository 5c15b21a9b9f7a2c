package com.obsalio.nmfcm

import android.util.Log
import com.obsalio.callbacks.NMProviderRegistrationCallback

/**
 * Only logs each registration outcome under the "OBSALIO" tag and changes no state.
 */
class FcmRegistrationCallback : NMProviderRegistrationCallback {
    override fun onSuccess() {
        Log.i("OBSALIO", "Obsalio FCM Component was initialized.")
    }

    override fun onSuccessBySwitch() {
        Log.i("OBSALIO", "Obsalio FCM Component was reselected as NMProvider.")
    }

    override fun onFailure(error: String?) {
        Log.i("OBSALIO", "Obsalio FCM Component was NOT initialized. Reason :: $error")
    }
}
