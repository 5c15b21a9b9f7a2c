/*
 * Event whose only specialization is the fixed event code "n:blp".
 */
package com.obsalio.events;

import com.obsalio.ObsalioEvent;

public final class ObsalioEventBackgroundLocationPermission
        extends ObsalioEvent {
    @Override
    public String eventCode() {
        return "n:blp";
    }
}
