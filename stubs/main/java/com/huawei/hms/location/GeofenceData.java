/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.location;

import android.content.Intent;
import android.location.Location;

import java.util.List;

/** A geofence transition that HMS Core writes into the receiver's intent; none arrive here. */
public final class GeofenceData {
    static final String EXTRA_GEOFENCE_DATA = "com.huawei.hms.location.EXTRA_GEOFENCE_DATA";

    private final int errorCode;
    private final int conversion;
    private final List<Geofence> convertingGeofenceList;
    private final Location convertingLocation;

    GeofenceData(int errorCode, int conversion, List<Geofence> list, Location location) {
        this.errorCode = errorCode;
        this.conversion = conversion;
        this.convertingGeofenceList = list;
        this.convertingLocation = location;
    }

    /** Null when the intent carries no transition (always, without HMS Core). */
    public static GeofenceData getDataFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_GEOFENCE_DATA)) {
            return null;
        }
        return new GeofenceData(intent.getIntExtra(EXTRA_GEOFENCE_DATA, 0), 0, null, null);
    }

    public boolean isFailure() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getConversion() {
        return conversion;
    }

    public List<Geofence> getConvertingGeofenceList() {
        return convertingGeofenceList;
    }

    public Location getConvertingLocation() {
        return convertingLocation;
    }
}
