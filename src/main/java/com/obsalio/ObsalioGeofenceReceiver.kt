/*
 * Bridges geofence broadcasts and location results to the SDK's requests. onReceive makes sure the
 * modules exist, then lets the registered provider read the transition against the shared
 * geofences list and report through Result. ObsalioCallbacks.startGeofencing hands Result to the
 * provider as well, so the same code turns failures into log events, location fixes into
 * EventLocation requests and transitions into storable geofence requests.
 */
package com.obsalio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location

/**
 * Receives geofence transitions from the provider's location service and sends them as events
 * (RequestGeofenceEvent, which needs no session).
 */
class ObsalioGeofenceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A broadcast can start the process without the app's own start-up, so the modules are
        // built here before NMSDKModule is read.
        NMMainModule.INSTANCE.initializeDI(context)
        val provider = Obsalio.nmProviderComponent
        if (provider == null) {
            NMSDKModule.logger.e("Obsalio Provider component not found!! Geofence event was dropped.")
            return
        }
        provider.handleGeofenceTransition(intent, geofences, NMSDKModule.logger, Result())
    }

    /** Sends the results of location work as the SDK's events. */
    class Result : LocationOperationResult {
        override fun onFailure(message: String, sendEvent: Boolean) {
            NMSDKModule.logger.e(message)
            if (sendEvent) NMSDKModule.requestSender.sendErrorEvent("location", message)
        }

        override fun onLocationShouldBeSet(location: Location) {
            lastLocation = location
        }

        override fun prepareLocationEvent(location: Location?) {
            // A null location is ignored, and no event is sent.
            location ?: return
            NMSDKModule.requestSender.sendRequestEvent(EventLocation(location.latitude, location.longitude))
        }

        override fun prepareGeofenceEvent(geofenceId: String, eventType: GeofenceEventType) {
            // Enqueued directly instead of through RequestSender, and marked storable so that the
            // event is kept until it is delivered.
            NMSDKModule.networkManager.enqueueRequest(
                RequestGeofenceEvent(EventGeofence(geofenceId, eventType.value).prepare()).apply { setStorable(true) }
            )
        }
    }

    companion object {
        /** The regions being monitored, as last handed to performLocationOperations. */
        @Volatile
        @JvmStatic
        var geofences: List<ObsalioGeofence> = emptyList()

        @Volatile
        @JvmStatic
        var lastLocation: Location? = null
    }
}
