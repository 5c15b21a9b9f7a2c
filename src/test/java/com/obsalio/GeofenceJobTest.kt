/*
 * Initialises DI, registers the Play services provider component and opens a session against the
 * test server, then hands two built transition intents straight to the receiver's onReceive. It
 * checks that the backend got exactly two events with code "n:gf", in sending order, each with the
 * region id and a transition number, and that the receiver's static lastLocation holds the
 * triggering location. transition() packs a marshalled Geofence into the extras that
 * GeofencingEvent reads.
 */
package com.obsalio

import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.location.GoogleProvider
import com.belvavik.android.StandInJobTest
import com.google.android.gms.location.Geofence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A geofence transition the OS hands to the push component's receiver, on a phone with Play services, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GeofenceJobTest : StandInJobTest() {

    /** Staying in a region is sent as its ENTER event, leaving it as EXIT; the triggering location is kept. */
    @Test
    fun aGeofenceTransitionIsSentAsTheComponentsEvent() {
        NMMainModule.INSTANCE.initializeDI(app)
        Obsalio.registerProviderComponent(GoogleProvider(app), null)
        // Clearing the id makes the settle condition below depend on this init; an id left over
        // from earlier code would pass at once.
        NMSDKModule.stateManager.identifiers.sessionId = null
        NMSDKModule.requestSender.sendRequestSessionInit()
        settle { NMSDKModule.stateManager.identifiers.sessionId != null }

        val here = Location("gps").apply { latitude = 41.0; longitude = 28.8 }
        // GEOFENCE_TRANSITION_DWELL (4) is expected to arrive as gt 1, the ENTER value, while EXIT
        // (2) arrives unchanged as 2.
        ObsalioGeofenceReceiver().onReceive(app, transition(Geofence.GEOFENCE_TRANSITION_DWELL, "hipodrom-1", here))
        ObsalioGeofenceReceiver().onReceive(app, transition(Geofence.GEOFENCE_TRANSITION_EXIT, "hipodrom-2", here))
        // A lambda, so each settle round reads the backend again; the code filter keeps session
        // and other events out of the count.
        val geofenceEvents = { server.backend.pushEvents().filter { it.get("code")?.asString == "n:gf" } }
        settle { geofenceEvents().size == 2 }
        assertEquals(listOf("hipodrom-1" to 1, "hipodrom-2" to 2), geofenceEvents().map { it.get("gid").asString to it.get("gt").asInt })
        // A delta of 0.0 means the latitude must come through exactly, not just close.
        assertEquals(41.0, ObsalioGeofenceReceiver.lastLocation!!.latitude, 0.0)
    }

    /** The intent Play services' location service fills for a transition (GeofencingEvent reads these extras). */
    private fun transition(type: Int, id: String, location: Location): Intent {
        // The builder rejects a geofence without an expiration or, when dwell is among the
        // transition types, without a loitering delay. The built object is cast because the
        // Geofence interface has no writeToParcel.
        val geofence = Geofence.Builder().setRequestId(id).setCircularRegion(41.0, 28.8, 300f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(type).setLoiteringDelay(20_000).build() as Parcelable
        val parcel = Parcel.obtain()
        geofence.writeToParcel(parcel, 0)
        // The marshalled bytes are what the geofence_list extra carries; the parcel is recycled
        // only after marshall has copied them out.
        val bytes = parcel.marshall().also { parcel.recycle() }
        return Intent(app, ObsalioGeofenceReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", type)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
            .putExtra("com.google.android.location.intent.extra.triggering_location", location)
    }
}
