/*
 * Four notification permission states, each with a type string equal to its constant's name, as
 * returned by getType.
 */
package com.obsalio.data;

public enum NotificationPermissionStatus {

    BLOCKED("BLOCKED"),
    DENIED("DENIED"),
    GRANTED("GRANTED"),
    NOT_DETERMINED("NOT_DETERMINED");

    NotificationPermissionStatus(String str) {
        type = str;
    }

    public final String getType() {
        return type;
    }

    private final String type;

}
