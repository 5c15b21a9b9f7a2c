/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

/** Every call fails: location comes from HMS Core, which is missing here. */
public class FusedLocationProviderClient {
    public Task<Location> getLastLocation() {
        return Task.forException(ApiException.unavailable());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Task.forException(ApiException.unavailable());
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Task.forException(ApiException.unavailable());
    }
}
