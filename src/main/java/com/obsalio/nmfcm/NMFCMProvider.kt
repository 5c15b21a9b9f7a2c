/*
 * Registers the FCM provider component with Obsalio only when Google Play services report SUCCESS,
 * passing a GoogleProvider built from the context and an FcmRegistrationCallback; otherwise it
 * only logs why registration was skipped.
 */
package com.obsalio.nmfcm

import android.content.Context
import android.util.Log
import app.location.GoogleProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.obsalio.NMProvider
import com.obsalio.Obsalio

class NMFCMProvider : NMProvider {

    private fun isGmsAvailable(context: Context?): Boolean {
        context ?: return false
        // Any status other than SUCCESS, such as missing, disabled or outdated Play services,
        // counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    override fun register(context: Context) {
        if (isGmsAvailable(context)) {
            val googleProvider = GoogleProvider(context)
            val fcmRegistrationCallback = FcmRegistrationCallback()
            Obsalio.registerProviderComponent(googleProvider, fcmRegistrationCallback)
        } else {
            // No callback runs on this path, so this log line is the only record of the skip.
            Log.i(
                "OBSALIO",
                "Obsalio FCM Component was NOT initialized. Reason :: GooglePlayServices are not available on device."
            )
        }
    }
}
