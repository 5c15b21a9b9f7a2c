/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.location;

/** A round region with the conversions (1 enter, 2 exit, 4 dwell) that trigger it. */
public final class Geofence {
    private final String uniqueId;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int conversions;

    private Geofence(Builder b) {
        uniqueId = b.uniqueId;
        latitude = b.latitude;
        longitude = b.longitude;
        radius = b.radius;
        conversions = b.conversions;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public static final class Builder {
        private String uniqueId;
        private double latitude;
        private double longitude;
        private float radius;
        private int conversions;
        private long validContinueTime = -1L;
        private int notificationInterval;
        private int dwellDelayTime;

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setRoundArea(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        public Builder setValidContinueTime(long validContinueTime) {
            this.validContinueTime = validContinueTime;
            return this;
        }

        public Builder setConversions(int conversions) {
            this.conversions = conversions;
            return this;
        }

        public Builder setNotificationInterval(int notificationInterval) {
            this.notificationInterval = notificationInterval;
            return this;
        }

        public Builder setDwellDelayTime(int dwellDelayTime) {
            this.dwellDelayTime = dwellDelayTime;
            return this;
        }

        public Geofence build() {
            if (uniqueId == null || radius <= 0f) {
                throw new IllegalArgumentException("A geofence needs an id and a positive radius.");
            }
            return new Geofence(this);
        }
    }
}
