/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** HMS Core delivers messages and tokens to this service; without HMS Core nothing binds to it. */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hook for subclasses; the base class keeps no messages. */
    public void onMessageReceived(RemoteMessage message) {
        stopSelf();
    }

    /** Hook for subclasses; the base class keeps no token. */
    public void onNewToken(String token) {
        stopSelf();
    }
}
