/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

public final class GeofenceRequest {
    private final List<Geofence> geofences;
    private final int initConversions;

    private GeofenceRequest(List<Geofence> geofences, int initConversions) {
        this.geofences = geofences;
        this.initConversions = initConversions;
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public static final class Builder {
        private final List<Geofence> geofences = new ArrayList<>();
        private int initConversions;

        public Builder setInitConversions(int initConversions) {
            this.initConversions = initConversions;
            return this;
        }

        public Builder createGeofence(Geofence geofence) {
            geofences.add(geofence);
            return this;
        }

        public Builder createGeofenceList(List<Geofence> list) {
            geofences.addAll(list);
            return this;
        }

        public GeofenceRequest build() {
            return new GeofenceRequest(new ArrayList<>(geofences), initConversions);
        }
    }
}
