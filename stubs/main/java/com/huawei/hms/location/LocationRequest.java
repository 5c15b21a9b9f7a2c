/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = 102;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
