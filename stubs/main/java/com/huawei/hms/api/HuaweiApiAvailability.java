/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class HuaweiApiAvailability {
    /** Package of HMS Core on a Huawei device. */
    static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** SUCCESS only where HMS Core is installed; it never is here. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
