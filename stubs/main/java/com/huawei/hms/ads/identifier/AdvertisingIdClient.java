/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS Core is not available on this device.");
    }
}
