/*
 * One-shot location callback: on its first result it stops its own updates and passes the fix to
 * updateLocation. Unlike GeofenceLocationCallback, it registers no geofences.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.obsalio.LocationOperationResult

internal class LastLocationCallback(
    private val controller: GeofenceController,
    private val locationOperationResult: LocationOperationResult
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        controller.locationClient?.removeLocationUpdates(this)
        controller.updateLocation(locationResult.lastLocation, locationOperationResult)
    }
}
