/*
 * Keeps the device's geofences in step with a list of regions through the Google Play services
 * location APIs. A caller enters through ensureLocationAndRegister, which fills lastLocation from
 * the fused provider's cached fix, or else from a one-shot update delivered to
 * GeofenceLocationCallback, and then calls registerGeofences. registerGeofences first removes
 * every geofence tied to the shared broadcast PendingIntent. In that removal's completion listener
 * it sorts regions by edge distance from lastLocation, cuts the list to regionLimit, adds an
 * exit-only controller region around the current position when it cuts, and adds the remaining
 * regions. Nothing is registered unless isMonitoring is true, and add, remove and location
 * failures are reported through LocationOperationResult.onFailure.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.obsalio.LocationOperationResult
import com.obsalio.ObsalioGeofence
import com.obsalio.ObsalioGeofenceReceiver
import com.obsalio.ObsalioLogger
import com.obsalio.nmfcm.R
import java.util.Collections
import kotlin.math.abs

/**
 * The fields are plain mutable state read from Task listeners; lastLocation as set by
 * updateLocation is the one position that sorting and the controller region both use.
 */
internal class GeofenceController (val context: Context) {

    /**
     * Most recent fix accepted by updateLocation. While it is null, ensureLocationAndRegister asks
     * the provider for a fix and sortByDistance reports a failure instead of sorting.
     */
    var lastLocation: Location? = null
    /**
     * Gate for registerGeofences: while false it returns before removing or adding anything.
     * Nothing in this class sets it.
     */
    var isMonitoring = false
    /**
     * Starting value for regionLimit; lists longer than regionLimit are cut to their nearest
     * entries.
     */
    private val defaultRegionLimit = 90
    /**
     * Milliseconds passed to setNotificationResponsiveness for each region: 20 * 1000 = 20
     * seconds.
     */
    private val notificationResponsiveness = 20 * 1000
    /**
     * Milliseconds the device must stay inside a region before a DWELL transition fires: 20
     * seconds.
     */
    private val loiteringDelay = 20 * 1000
    /**
     * Request id of the controller region built in registerGeofences; ordinary regions use each
     * item's own id instead.
     */
    val geofenceRequestId = "netmeraGeofenceRequestId313"
    /**
     * The interval and fastest interval, in milliseconds, for the high-accuracy request made only
     * when the provider has no cached fix.
     */
    private val updateInterval = 10 * 1000L
    private val fastestInterval = 2 * 1000L

    /**
     * Public and mutable. Only the size check and subList in registerGeofences read it.
     */
    var regionLimit = defaultRegionLimit
    /**
     * Set by registerGeofences only when it trims the list: true once a controller request is
     * sent, false when none could be built.
     */
    private val stateStore = FlagStore(context)
    /**
     * Every use goes through ?. so a null client silently turns off both the last-location lookup
     * and the update requests.
     */
    var locationClient: FusedLocationProviderClient? =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * A single broadcast intent is shared by add and remove. Because removal goes by this intent,
     * every region added through it is dropped at once. FLAG_MUTABLE lets Play services attach the
     * transition data on delivery.
     */
    private var geofencePendingIntent =
        PendingIntent.getBroadcast(
            context,
            313,
            Intent(context, ObsalioGeofenceReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

    /**
     * Suffixes put into the generic message when a failure is not an ApiException, so add and
     * remove failures can be told apart.
     */
    private val addErrorCode = "01"
    private val removeErrorCode = "02"

    /**
     * Maps a GeofenceStatusCodes value to localized text followed by " code:N". 1004 and 1005 get
     * the unknown-error text with their number, and any other code gets the unknown-error text
     * alone.
     */
    fun getErrorMessage(context: Context, errorCode: Int): String {
        return when (errorCode){
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> context.getString(R.string.nmfcm_geo_too_many_geofences) + " code:${GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES}"
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> context.getString(R.string.nmfcm_geo_too_many_pending_intents) + " code:${GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS}"
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> context.getString(R.string.nmfcm_geo_not_available) + " code:${GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE}"
            1004 -> context.getString(R.string.nmfcm_geo_unknown_error) + " code:1004"
            1005 -> context.getString(R.string.nmfcm_geo_unknown_error) + " code:1005"
            else -> context.getString(R.string.nmfcm_geo_unknown_error)
        }
    }


    /**
     * Silently drops a null fix or out-of-range coordinates: for latitude 91 it returns without
     * touching lastLocation or calling result. Only an accepted fix is stored and passed on.
     */
    fun updateLocation(location: Location?, result: LocationOperationResult) {
        if (location == null
            || location.latitude < -90 || location.latitude > 90
            || location.longitude < -180 || location.longitude > 180
        ) {
            return
        }
        lastLocation = location
        result.onLocationShouldBeSet(location)
    }

    /**
     * isControl changes only the success log line. Failures of the add task are reported
     * asynchronously from its listener, while exceptions thrown while getting the client or
     * starting the call are caught below.
     */
    private fun addGeofences2(request: GeofencingRequest, isControl : Boolean, logger: ObsalioLogger, result: LocationOperationResult) {
        try {
            val geofencingClient = LocationServices.getGeofencingClient(context)
            geofencePendingIntent?.let {
                geofencingClient.addGeofences(request, it).run {
                    addOnSuccessListener {
                        logger.i(
                            if (isControl) "Control geofence was added!"
                            else "New geofence list was added to the OS."
                        )
                    }
                    addOnFailureListener { exc ->
                        var errorMessage = context.getString(R.string.nmfcm_geo_unknown_error)+" code:$addErrorCode, ${exc.javaClass.simpleName}"
                        // An ApiException replaces the generic text with the status-code message;
                        // any other exception keeps the generic text with addErrorCode and its
                        // class name.
                        if (exc is ApiException) {
                            errorMessage = getErrorMessage(context,exc.statusCode)
                            logger.e("Geofences could not be added. Check for background permissions.\n$errorMessage")
                        } else {
                            logger.e("Geofences could not be added. \n ${exc.localizedMessage}")
                        }
                        result.onFailure("Add Geofence failure. $errorMessage")
                    }
                }
            }
        } catch (ex: Exception) {
            // Catches only synchronous exceptions; task failures arrive through the listener
            // above.
            result.onFailure("Add Geofence exception was caught. ${"Geofence monitoring cannot be started.\n${ex.localizedMessage}"}")
        }
    }

    /**
     * listener runs on completion whether removal succeeded or not, so it carries the rest of
     * registerGeofences. The failure listener additionally logs and reports.
     */
    private fun removeGeofences(listener: OnCompleteListener<Void>, logger: ObsalioLogger, result: LocationOperationResult) {
        try {
            val geofencingClient = LocationServices.getGeofencingClient(context)
            geofencePendingIntent?.let {
                geofencingClient.removeGeofences(it).run {
                    // On failure both listeners run. registerGeofences' listener then does
                    // nothing, because task.isSuccessful is false.
                    addOnCompleteListener(listener)
                    addOnFailureListener { exc ->
                        var msg = context.getString(R.string.nmfcm_geo_unknown_error)+" code:$removeErrorCode, ${exc.javaClass.simpleName}"
                        if (exc is ApiException) {
                            msg = getErrorMessage(context, exc.statusCode)
                            logger.e("Geofence monitoring cannot be removed. \n${msg}")
                        } else {
                            logger.e("Geofence monitoring cannot be removed. \n$exc")
                        }
                        result.onFailure("Geofence removing was failed. $msg")
                    }
                }
            }
        } catch (ex: Exception) {
            result.onFailure("Geofence removing was failed. ${"Geofence monitoring cannot be removed. \n${ex.localizedMessage}"}")
        }
    }

    // orders regions by the distance between the last location and each region's edge
    private fun sortByDistance(list : MutableList<ObsalioGeofence>, result: LocationOperationResult){
        // Sorts the caller's list in place by |distance to centre − radius|. A region 500 m away
        // with radius 300 has key 200, while one whose centre is 200 m away with radius 300
        // (device 100 m inside) has key 100 and comes first.
        lastLocation?.let { last ->
            Collections.sort(list) { geofence1, geofence2 ->

                val radLocation1 = Location("").apply {
                    latitude = geofence1.latitude
                    longitude = geofence1.longitude
                }
                val radLocation2 = Location("").apply {
                    latitude = geofence2.latitude
                    longitude = geofence2.longitude
                }
                val abs1 = abs( last.distanceTo(radLocation1) - geofence1.radius)
                val abs2 = abs( last.distanceTo(radLocation2) - geofence2.radius)
                // Collections.sort is stable, so regions with equal keys keep their input order.
                when {
                    abs1 > abs2 -> 1
                    abs1 < abs2 -> -1
                    else -> 0
                }
            }
        }?: run {
            // With no known location the list stays in input order. registerGeofences still goes
            // on with that order after this failure is reported.
            result.onFailure("Geofence regions cannot be sorted because location is not known!", false)
        }
    }

    /**
     * Works from inside the removal's completion listener, so adding always comes after the old
     * regions are cleared.
     */
    fun registerGeofences(geofenceList: MutableList<ObsalioGeofence>, logger: ObsalioLogger, result: LocationOperationResult) {
        // From Android 10 (Q) on, geofence alerts need background location permission. Without it
        // this only logs and returns, with no onFailure call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            logger.e("Geofences could not be added. Check for background permissions.")
            return
        }

        if (!isMonitoring) {
            return
        }

        //remove existing geofences from provider
        removeGeofences(
            { task ->
                var listToRegister = geofenceList
                //proceed if removal succeeded and the list contains any items
                if (task.isSuccessful && listToRegister.isNotEmpty()) {

                    // Sorting must come before the cut so that subList keeps the nearest regions.
                    sortByDistance(listToRegister, result)
                    // Example: 120 regions with regionLimit 90 keep the first 90 after sorting and
                    // also get a controller region.
                    if (listToRegister.size > regionLimit) {
                        val selectedList = listToRegister.size
                        logger.i("Select nearest $regionLimit regions among total $selectedList regions.")
                        // subList is a view backed by geofenceList, not a copy.
                        listToRegister = listToRegister.subList(0, regionLimit)
                        //controller geofence radius is the largest edge distance among the selected regions
                        val request: GeofencingRequest? = lastLocation?.let { last ->
                            var maxRadius = Float.MIN_VALUE
                            // Finds the largest edge distance among the kept regions. For keys 50,
                            // 120 and 400 the controller radius is 400 m, so its exit fires once
                            // the device moves farther than that from where the list was chosen.
                            for (radRegion in listToRegister.iterator()) {
                                val location = Location("").apply {
                                    latitude = radRegion.latitude
                                    longitude = radRegion.longitude
                                }
                                val difference = abs(last.distanceTo(location) - radRegion.radius)
                                if (difference > maxRadius) maxRadius = difference
                            }
                            // The controller watches only EXIT, never expires, and is centred on
                            // lastLocation rather than on any region.
                            val controllerGeofence: Geofence =
                                Geofence.Builder()
                                    .setRequestId(geofenceRequestId)
                                    .setCircularRegion(last.latitude, last.longitude, maxRadius)
                                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                                    .build()
                            GeofencingRequest.Builder()
                                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                                .addGeofence(controllerGeofence)
                                .build()
                        }?: run {
                            // Yields null after reporting, so no controller is added and the flag
                            // is set to false.
                            result.onFailure("Controller region cannot be created because location is not known!", false)
                            null
                        }
                        //add controller region.
                        if (request!= null){
                            // The controller goes in its own add call, separate from the regions'
                            // request, but uses the same PendingIntent.
                            addGeofences2(request,true,logger,result)
                            // Set when the request is sent, not when the add succeeds, since the
                            // add completes asynchronously.
                            stateStore.setFlag(true)
                        }else {
                            stateStore.setFlag(false)
                        }
                    }

                    val geofencingList: MutableList<com.google.android.gms.location.Geofence> =
                        mutableListOf()
                    // When the list fits within regionLimit, every region is kept and no
                    // controller is built.
                    for (obsalioGeofence in listToRegister) {
                        //do not create region with zero radius
                        if (obsalioGeofence.radius <=0f){
                            // A region with zero or negative radius is skipped rather than passed
                            // to Geofence.Builder.
                            continue
                        }
                        val geofence =
                            Geofence.Builder()
                                .setRequestId(obsalioGeofence.id)
                                .setCircularRegion(
                                    obsalioGeofence.latitude,
                                    obsalioGeofence.longitude,
                                    obsalioGeofence.radius
                                )
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .setTransitionTypes(
                                    Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL
                                )
                                .setNotificationResponsiveness(notificationResponsiveness)
                                .setLoiteringDelay(loiteringDelay)
                                .build()
                        geofencingList.add(geofence)
                    }
                    // When every radius is non-positive, nothing more is added. The return leaves
                    // only this lambda, and any controller region already sent stays registered.
                    if (geofencingList.size==0){
                        return@removeGeofences
                    }
                    val request =
                        GeofencingRequest.Builder()
                            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                            .addGeofences(geofencingList)
                            .build()

                    // Regions fire on EXIT or DWELL, with DWELL after the 20-second loitering
                    // delay.
                    addGeofences2(request,false,logger,result)
                }
            },
            logger, result
        )
    }

    /**
     * No runtime permission check is made before lastLocation or requestLocationUpdates; the lint
     * check for it is silenced here.
     */
    @SuppressLint("MissingPermission")
    fun ensureLocationAndRegister(geofenceList: MutableList<ObsalioGeofence>, logger: ObsalioLogger, result: LocationOperationResult) {
        // A fix already held by the controller skips the provider entirely.
        if (lastLocation == null){
            // The provider's cached fix can be null when the device has no recent fix; that case
            // falls through to a fresh request.
            locationClient?.lastLocation?.run {
                addOnSuccessListener { location ->
                    if (location != null) {
                        // If updateLocation rejects the fix, lastLocation stays null and
                        // prepareLocationEvent gets null.
                        updateLocation(location,result)
                        result.prepareLocationEvent(lastLocation)
                        registerGeofences(geofenceList,logger,result)
                    } else {
                        // This request is one-shot: GeofenceLocationCallback removes itself on its
                        // first result and then registers the list.
                        val locationRequest = LocationRequest.create().apply {
                            interval = updateInterval
                            fastestInterval = this@GeofenceController.fastestInterval
                            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        }
                        // The request needs a Looper on the calling thread. Without one, no
                        // request is made and nothing is reported.
                        Looper.myLooper()?.let {
                            locationClient?.requestLocationUpdates(locationRequest, GeofenceLocationCallback(this@GeofenceController,result,geofenceList,logger), it)
                        }
                    }
                }
                // Only a failed lookup is reported; a null fix takes the request path above
                // instead.
                addOnFailureListener{ exception ->
                    result.onFailure("Last location cannot be retrieved. Reason :: ${exception.localizedMessage}")

                }
            }
        }else {
            // Registration here relies on the held fix, which may already be old.
            registerGeofences(geofenceList,logger,result)
        }
    }

}
