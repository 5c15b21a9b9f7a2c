/*
 * Two independent checks that callers use to choose between Google and Huawei services. Each
 * returns false for a null context, and both may be true on one device.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Which mobile services the device offers: Google Play services (GMS) or Huawei Mobile Services
 * (HMS, present when Huawei's HMS Core app is installed). Push and tracking pick their provider by it.
 */
object ServiceAvailability {
    private const val HMS_CORE_PACKAGE = "com.huawei.hwid"

    fun isGmsAvailable(context: Context?): Boolean {
        if (context == null) return false
        // Only SUCCESS counts, so missing, disabled or out-of-date Play services all read as
        // unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun isHmsAvailable(context: Context?): Boolean {
        if (context == null) return false
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // the catch turns that into false.
            context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
