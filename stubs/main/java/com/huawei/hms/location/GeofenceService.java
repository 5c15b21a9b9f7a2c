/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.location;

import android.app.PendingIntent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

/** Every call fails: geofences are kept by HMS Core, which is missing here. */
public class GeofenceService {
    public Task<Void> createGeofenceList(GeofenceRequest request, PendingIntent pendingIntent) {
        return Task.forException(ApiException.unavailable());
    }

    public Task<Void> deleteGeofenceList(PendingIntent pendingIntent) {
        return Task.forException(ApiException.unavailable());
    }
}
