/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The newest location, or null when there is none. */
    public Location getLastLocation() {
        return locations == null || locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
