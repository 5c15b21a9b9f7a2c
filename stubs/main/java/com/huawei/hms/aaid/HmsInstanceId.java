/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** A push token comes from HMS Core, which is missing here. */
    public String getToken(String appId, String scope) throws ApiException {
        throw ApiException.unavailable();
    }
}
