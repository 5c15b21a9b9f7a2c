/*
 * Handles the one-shot high-accuracy update that ensureLocationAndRegister requests when the
 * provider has no cached fix. It unregisters itself first so later updates cannot run registration
 * again, then passes the fix on and registers the list it was given.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.obsalio.LocationOperationResult
import com.obsalio.ObsalioGeofence
import com.obsalio.ObsalioLogger

internal class GeofenceLocationCallback(
    private val controller: GeofenceController,
    private val locationOperationResult: LocationOperationResult,
    private val geofenceList: MutableList<ObsalioGeofence>,
    private val logger: ObsalioLogger
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        controller.locationClient?.removeLocationUpdates(this)
        // The result's lastLocation is nullable; updateLocation ignores a null or out-of-range
        // fix, leaving the controller's field as it was.
        controller.updateLocation(locationResult.lastLocation, locationOperationResult)
        locationOperationResult.prepareLocationEvent(locationResult.lastLocation)
        controller.registerGeofences(geofenceList, logger, locationOperationResult)
    }
}
