/*
 * Registers and maintains geofences through the Huawei HMS location and geofence services, and
 * turns the geofence broadcasts it receives into enter and exit events. `performOperations` is the
 * entry point. It makes sure a last location is known, checks background permission, clears every
 * geofence tied to the shared broadcast PendingIntent, then registers the regions nearest that
 * location. When there are more regions than the active limit, an extra controller region centred
 * on the device is registered. Leaving the controller region, reported through
 * `handleGeofenceTransition`, runs the whole cycle again around the new position. Results and
 * failures are reported to the caller's `LocationOperationResult`.
 */
package com.obsalio.nmhms

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hms.common.ApiException
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.Geofence
import com.huawei.hms.location.GeofenceData
import com.huawei.hms.location.GeofenceRequest
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.obsalio.GeofenceEventType
import com.obsalio.LocationOperationResult
import com.obsalio.ObsalioGeofence
import com.obsalio.ObsalioGeofenceReceiver
import com.obsalio.ObsalioLogger
import java.util.Collections
import kotlin.math.abs

/**
 * One instance holds the cached location, the HMS client and the PendingIntent, so the same
 * instance should receive both `performOperations` and `handleGeofenceTransition` for the
 * controller cycle to reuse its state.
 */
@Suppress("InlinedApi")
class NMLocationHelpers(private val context: Context) {

    /**
     * Used when `setActiveGeofenceLimit` is never called or is called with a value outside 1..95.
     */
    private val DEFAULT_ACTIVE_GEOFENCE_LIMIT = 90
    /**
     * Milliseconds, passed to `setNotificationInterval` for each region, so 20000 is 20 seconds.
     */
    private val NOTIFICATION_RESPONSIVENESS = 20000
    /**
     * Milliseconds a device must stay inside a region before the dwell conversion fires.
     */
    private val LOITERING_DELAY = 20000
    /**
     * Unique id of the controller region; `handleGeofenceTransition` compares incoming ids against
     * it to tell a restart trigger from a real region exit.
     */
    private val OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID = "netmeraGeofenceRequestId313"
    private val UPDATE_INTERVAL = 10000L
    private val FASTEST_INTERVAL = 2000L

    /**
     * Stays null if the HMS client cannot be created in `init`, and then every `client?.` call
     * does nothing.
     */
    private var client: FusedLocationProviderClient? = null
    /**
     * Both registration and deletion use this one PendingIntent, so deleting by it clears the
     * normal and controller regions together.
     */
    private var pendingIntentGeofence: PendingIntent? = null
    /**
     * Cache for the latest accepted fix; once set, `startHuaweiLocation` skips fetching a location
     * and sorting uses this value.
     */
    private var lastLocation: Location? = null
    /**
     * Upper bound on the regions registered at once, excluding the controller region added on top.
     */
    private var activeGeofenceLimit = DEFAULT_ACTIVE_GEOFENCE_LIMIT
    private val nmAppMem = NMAppMem(context)
    /**
     * Appended to the generic error text when adding fails with something other than an
     * `ApiException`.
     */
    private val addGeofenceToSystemErrorCode = "01_hms"
    private val removeGeofencesFromSystem = "02_hms"
    /**
     * Set to true by `performOperations`; `continueWithAddRemove` only removes and re-adds regions
     * while it is true.
     */
    private var shouldUpdateGeofences: Boolean = false

    init {
        // Catching `Error` as well as `Exception` keeps construction from failing when the HMS
        // classes cannot be loaded; the fields then stay null.
        try {
            client = LocationServices.getFusedLocationProviderClient(context)
            val intent = Intent(context, ObsalioGeofenceReceiver::class.java)
            // Fixed request code plus FLAG_UPDATE_CURRENT yields the same PendingIntent on every
            // construction, so deletes also reach regions registered by earlier instances.
            // FLAG_MUTABLE lets the geofence service fill in the event data that
            // `GeofenceData.getDataFromIntent` later reads.
            pendingIntentGeofence = PendingIntent.getBroadcast(context, 313, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    /**
     * Registers the request asynchronously. On an `ApiException`, the status code is mapped to a
     * readable text that replaces the generic message; other failures keep the generic text with
     * the exception's class name. Exceptions thrown while starting the call are reported through
     * `result` without logging.
     */
    @SuppressLint("MissingPermission")
    private fun addGeofenceToSystem(gr: GeofenceRequest, isController: Boolean, logger: ObsalioLogger, result: LocationOperationResult) {
        try {
            LocationServices.getGeofenceService(context).createGeofenceList(gr, pendingIntentGeofence)
                .addOnSuccessListener {
                    logger.i(if (isController) "Control geofence was added!" else "New geofence list was added to the OS.")
                }
                .addOnFailureListener { e ->
                    var message = "${context.getString(R.string.obsalio_geo_unknown_error)} code:$addGeofenceToSystemErrorCode, ${e.javaClass.simpleName}"
                    if (e is ApiException) {
                        message = getErrorString(context, e.statusCode)
                        logger.e("Geofences could not be added. Check for background permissions.\n" + message)
                    } else {
                        logger.e("Geofences could not be added. \n " + e.localizedMessage)
                    }
                    result.onFailure("Add Geofence failure. $message")
                }
        } catch (e: Exception) {
            val message = "Geofence monitoring cannot be started.\n" + e.localizedMessage
            result.onFailure("Add Geofence exception was caught. $message")
        }
    }

    /**
     * Sorts regions by distance to the last location, keeps the nearest `activeGeofenceLimit` and
     * builds the HMS geofences. For example, with 120 regions and a limit of 90, the first 90
     * after sorting are registered, together with a controller region around the device.
     */
    private fun addGeofences(geofences: List<ObsalioGeofence>, logger: ObsalioLogger, result: LocationOperationResult) {
        var mutableFences = geofences
        // Sorts the caller's list in place, so the list passed in must be mutable. Without a known
        // location, the order is left unchanged.
        this.sortGeofencesAccordingToTheDistanceToLastLocation(mutableFences, result)
        if (mutableFences.size > this.activeGeofenceLimit) {
            val total = mutableFences.size
            logger.i("Select nearest ${this.activeGeofenceLimit} regions among total $total regions.")
            // `subList` is a view of the sorted list, covering indices 0 to limit minus 1.
            val nearestRegions = mutableFences.subList(0, this.activeGeofenceLimit)
            mutableFences = nearestRegions
            // The controller region is registered before the normal regions, in a separate
            // request.
            val geoRequest = this.createControllerGeofence(nearestRegions, result)
            if (geoRequest != null) {
                addGeofenceToSystem(geoRequest, true, logger, result)
                nmAppMem.putHasControllerGeofence(true)
            } else {
                // Records that no controller region exists, for example when the location is
                // unknown.
                nmAppMem.putHasControllerGeofence(false)
            }
        }
        val geofenceList = ArrayList<Geofence>()
        for (geofence in mutableFences) {
            // Regions with zero or negative radius are dropped silently.
            if (geofence.radius <= 0f) continue
            // `-1` keeps the region registered without expiry. The conversions value 6 combines
            // the dwell (4) and exit (2) conversions that `handleGeofenceTransition` handles.
            val hmsGeofence = Geofence.Builder()
                .setUniqueId(geofence.id)
                .setRoundArea(geofence.latitude, geofence.longitude, geofence.radius)
                .setValidContinueTime(-1L)
                .setConversions(6)
                .setNotificationInterval(NOTIFICATION_RESPONSIVENESS)
                .setDwellDelayTime(LOITERING_DELAY)
                .build()
            geofenceList.add(hmsGeofence)
        }
        // If every region was dropped, nothing is registered apart from a controller region that
        // may already have been added.
        if (geofenceList.size == 0) return
        val gr = GeofenceRequest.Builder()
            .setInitConversions(4)
            .createGeofenceList(geofenceList)
            .build()
        this.addGeofenceToSystem(gr, false, logger, result)
    }

    /**
     * Replaces the registered regions with `geofences`, but only after the old ones are deleted
     * successfully. An empty list therefore just clears monitoring.
     */
    private fun continueWithAddRemove(geofences: List<ObsalioGeofence>, logger: ObsalioLogger, result: LocationOperationResult) {
        // From API 29, geofences need `ACCESS_BACKGROUND_LOCATION`; without it the method logs and
        // stops before anything is removed.
        if (Build.VERSION.SDK_INT >= 29) {
            if (!this.doesHaveBackgroundLocationPermission()) {
                logger.e("Geofences could not be added. Check for background permissions.")
                return
            }
        }
        if (this.shouldUpdateGeofences) {
            this.removeGeofencesFromSystem(OnCompleteListener<Void> { task ->
                if (task.isSuccessful && geofences.isNotEmpty()) {
                    addGeofences(geofences, logger, result)
                }
            }, logger, result)
        }
    }

    /**
     * Builds an exit-only region (conversions 2) centred on the last location. Its radius is the
     * largest `|distance − radius|` among the selected regions. For example, regions at 500 m with
     * radius 100 and at 300 m with radius 50 give 400 and 250, so the radius is 400.
     */
    private fun createControllerGeofence(list: List<ObsalioGeofence>, result: LocationOperationResult): GeofenceRequest? {
        // The `false` argument is passed on to `onFailure` together with the message.
        if (this.lastLocation == null) {
            result.onFailure("Controller region cannot be created because location is not known!", false)
            return null
        }
        // The controller region is centred on the last location and reaches the farthest selected region edge
        var maxDistance = Float.MIN_VALUE
        for (geofence in list) {
            val location = Location("")
            location.latitude = geofence.latitude
            location.longitude = geofence.longitude
            val distance = abs(this.lastLocation!!.distanceTo(location) - geofence.radius)
            if (distance > maxDistance) {
                maxDistance = distance
            }
        }
        val geofence = Geofence.Builder()
            .setUniqueId(OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)
            .setRoundArea(this.lastLocation!!.latitude, this.lastLocation!!.longitude, maxDistance)
            .setValidContinueTime(-1L)
            .setConversions(2)
            .build()
        return GeofenceRequest.Builder()
            .setInitConversions(4)
            .createGeofence(geofence)
            .build()
    }

    private fun doesHaveBackgroundLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Status codes 10201, 10202 and 10204 share the same text. Any other code returns the
     * unknown-error text with no code appended.
     */
    private fun getErrorString(context: Context, errorCode: Int): String {
        return when (errorCode) {
            10200 -> context.getString(R.string.nmhms_geo_not_available) + " code:" + 10200
            10201 -> context.getString(R.string.nmhms_geo_too_many_pending_intents) + " code:" + 10201
            10202 -> context.getString(R.string.nmhms_geo_too_many_pending_intents) + " code:" + 10202
            10204 -> context.getString(R.string.nmhms_geo_too_many_pending_intents) + " code:" + 10204
            10205 -> context.getString(R.string.nmhms_geo_too_many_geofences) + " code:" + 10205
            else -> context.getString(R.string.nmhms_geo_unknown_error)
        }
    }

    /**
     * `onComplete` runs on both success and failure, so callers check `task.isSuccessful`
     * themselves. The failure listener additionally logs and reports the error.
     */
    private fun removeGeofencesFromSystem(onComplete: OnCompleteListener<Void>, logger: ObsalioLogger, result: LocationOperationResult) {
        try {
            LocationServices.getGeofenceService(context).deleteGeofenceList(pendingIntentGeofence)
                .addOnCompleteListener(onComplete)
                .addOnFailureListener { e ->
                    var message = "${context.getString(R.string.obsalio_geo_unknown_error)} code:$removeGeofencesFromSystem, ${e.javaClass.simpleName}"
                    if (e is ApiException) {
                        message = getErrorString(context, e.statusCode)
                        logger.e("Geofence monitoring cannot be removed. \n$message")
                    } else {
                        logger.e("Geofence monitoring cannot be removed. \n$e")
                    }
                    result.onFailure("Geofence removing was failed. $message")
                }
        } catch (e: Exception) {
            val message = "Geofence monitoring cannot be removed. \n" + e.localizedMessage
            result.onFailure("Geofence removing was failed. $message")
        }
    }

    /**
     * Used only when HMS has no cached last location. The callback unregisters itself on the first
     * result, so the intervals matter only until one fix arrives.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(geofenceList: List<ObsalioGeofence>, logger: ObsalioLogger, locationOperationResult: LocationOperationResult) {
        val locationRequest = LocationRequest.create()
        locationRequest.interval = this.UPDATE_INTERVAL
        locationRequest.fastestInterval = this.FASTEST_INTERVAL
        locationRequest.priority = com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Removing the callback first keeps later fixes from running the add or remove
                // cycle again.
                this@NMLocationHelpers.client?.removeLocationUpdates(this)
                this@NMLocationHelpers.setAndSaveLastLocation(locationResult.lastLocation, locationOperationResult)
                locationOperationResult.prepareLocationEvent(locationResult.lastLocation)
                this@NMLocationHelpers.continueWithAddRemove(geofenceList, logger, locationOperationResult)
            }
        }
        client?.requestLocationUpdates(locationRequest, callback, Looper.myLooper())
    }

    /**
     * A null fix or coordinates outside ±90 latitude or ±180 longitude are ignored, and the
     * previous `lastLocation` stays in place.
     */
    private fun setAndSaveLastLocation(lastLocation: Location?, result: LocationOperationResult) {
        if (lastLocation == null || lastLocation.latitude < -90.0 || lastLocation.latitude > 90.0 || lastLocation.longitude < -180.0 || lastLocation.longitude > 180.0) {
            return
        }
        this.lastLocation = lastLocation
        result.onLocationShouldBeSet(lastLocation)
    }

    /**
     * Ordering key is `|distance to centre − radius|`, which is roughly the distance to the
     * region's edge. A device 50 m from the centre of a 200 m region scores 150 and sorts before a
     * region that scores 400.
     */
    private fun sortGeofencesAccordingToTheDistanceToLastLocation(geofences: List<ObsalioGeofence>, result: LocationOperationResult) {
        if (this.lastLocation == null) {
            result.onFailure("Geofence regions cannot be sorted because location is not known!", false)
            return
        }
        Collections.sort(geofences) { g1, g2 ->
            val l1 = Location("")
            l1.latitude = g1.latitude
            l1.longitude = g1.longitude
            val l2 = Location("")
            l2.latitude = g2.latitude
            l2.longitude = g2.longitude
            // `!!` relies on the null check at the top of the method; the comparator runs
            // synchronously within the sort.
            val diff1 = abs(this.lastLocation!!.distanceTo(l1) - g1.radius)
            val diff2 = abs(this.lastLocation!!.distanceTo(l2) - g2.radius)
            when {
                diff1 > diff2 -> +1
                diff1 < diff2 -> -1
                else -> 0
            }
        }
    }

    /**
     * Gets a location in one of three ways: the cached field, the HMS last location, or, if that
     * is null, a fresh single update. Each path ends in `continueWithAddRemove`.
     */
    private fun startHuaweiLocation(geofences: List<ObsalioGeofence>, logger: ObsalioLogger, result: LocationOperationResult) {
        if (this.lastLocation == null) {
            // If `client` is null, `task` is null and nothing happens, with no failure reported.
            val task = client?.lastLocation
            task?.addOnSuccessListener { location ->
                if (location != null) {
                    this@NMLocationHelpers.setAndSaveLastLocation(location, result)
                    result.prepareLocationEvent(this@NMLocationHelpers.lastLocation)
                    this@NMLocationHelpers.continueWithAddRemove(geofences, logger, result)
                } else {
                    // A null last location is common after a reboot or when location is turned
                    // off, so an active update is requested instead.
                    this@NMLocationHelpers.requestLocationUpdates(geofences, logger, result)
                }
            }?.addOnFailureListener { e ->
                result.onFailure("Last location cannot be retrieved. Reason :: ${e.localizedMessage}")
            }
        } else {
            continueWithAddRemove(geofences, logger, result)
        }
    }

    /**
     * Turns a geofence broadcast intent into ENTER or EXIT events through
     * `locationOperationResult`; `geofences` is used only when the controller region has to be
     * rebuilt.
     */
    fun handleGeofenceTransition(intent: Intent?, geofences: List<ObsalioGeofence>, logger: ObsalioLogger,
                                 locationOperationResult: LocationOperationResult) {
        val event = GeofenceData.getDataFromIntent(intent)
        if (event == null) {
            locationOperationResult.onFailure("Cannot handle geofence event", false)
            return
        }
        // An error event carries `errorCode` instead of a region list.
        if (event.isFailure) {
            locationOperationResult.onFailure("Geofence transition failure! :: ${event.errorCode}")
            return
        }
        val converting = event.convertingGeofenceList
        if (converting == null || converting.isEmpty()) {
            locationOperationResult.onFailure("Geofence transition failure! Reason: No matching geofence!")
            return
        }
        // The fix that caused the conversion becomes the new cached location, provided it passes
        // the coordinate range check.
        setAndSaveLastLocation(event.convertingLocation, locationOperationResult)
        // 4 is the dwell conversion, 2 the exit conversion
        when (event.conversion) {
            // Dwell conversions are reported as ENTER events. The controller region is exit-only,
            // so only real regions appear here.
            4 -> {
                for (geofence in converting) {
                    val id = geofence.uniqueId
                    logger.i("Send geofence ENTER event for id = $id")
                    locationOperationResult.prepareGeofenceEvent(id, GeofenceEventType.ENTER)
                }
            }
            2 -> {
                // A flag makes the list restart only once, even if the controller region is in the
                // same batch as normal exits.
                var restartNeeded = false
                for (geofence in converting) {
                    val id = geofence.uniqueId
                    if (TextUtils.equals(id, this.OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)) {
                        logger.i("Exited controller region. Restarting geofence monitoring!")
                        restartNeeded = true
                    } else {
                        logger.i("Send geofence EXIT event for id = $id")
                        locationOperationResult.prepareGeofenceEvent(id, GeofenceEventType.EXIT)
                    }
                }
                // Restarting re-centres the controller region on the location just saved from this
                // event.
                if (restartNeeded) {
                    performOperations(geofences, logger, locationOperationResult)
                }
            }
        }
    }

    /**
     * Public entry point: enables replacement of registered regions, then starts the location,
     * permission, remove and add chain.
     */
    fun performOperations(configGeofenceList: List<ObsalioGeofence>, logger: ObsalioLogger, locationOperationResult: LocationOperationResult) {
        this.shouldUpdateGeofences = true
        startHuaweiLocation(configGeofenceList, logger, locationOperationResult)
    }

    /**
     * Fetches one high-accuracy fix and caches it, without touching geofences.
     */
    @SuppressLint("MissingPermission")
    fun retrieveLastLocationAndSave(locationOperationResult: LocationOperationResult) {
        try {
            val lr = LocationRequest.create()
            lr.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val callback = object: LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    client?.removeLocationUpdates(this)
                    setAndSaveLastLocation(locationResult.lastLocation, locationOperationResult)
                }
            }
            client?.requestLocationUpdates(lr, callback, Looper.myLooper())
        } catch (ne: Error) {
            // Any `Error` is reported with this fixed class-loading message.
            locationOperationResult.onFailure("java.lang.NoClassDefFoundError: Failed resolution of: Lcom/huawei/hms/location/LocationRequest", false)
        } catch (e: Exception) {
            locationOperationResult.onFailure(e.message ?: "undefined exception", false)
        }
    }

    /**
     * Values outside 1..95 are logged and ignored, leaving the previous limit in place; for
     * example, 100 keeps 90. The new limit applies from the next `addGeofences` call.
     */
    fun setActiveGeofenceLimit(activeGeofenceLimit: Int, logger: ObsalioLogger, locationOperationResult: LocationOperationResult) {
        if (activeGeofenceLimit < 1 || activeGeofenceLimit > 95) {
            logger.i("Geofence active limit must be between 1 and 95")
            return
        }
        this.activeGeofenceLimit = activeGeofenceLimit
    }

}
