/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    /** Status of a call made while HMS Core is missing. */
    public static final int HMS_UNAVAILABLE = 907135000;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public static ApiException unavailable() {
        return new ApiException(HMS_UNAVAILABLE, "HMS Core is not available on this device.");
    }

    public int getStatusCode() {
        return statusCode;
    }
}
