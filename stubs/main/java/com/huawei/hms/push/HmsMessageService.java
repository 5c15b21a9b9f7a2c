/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/** HMS Core delivers messages and tokens to this service; without HMS Core nothing binds to it. */
public class HmsMessageService extends Service {
    private static final String TAG = "HmsMessageService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hook for subclasses; the base class only logs the message. */
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "message from " + message.getFrom());
    }

    /** Hook for subclasses; the base class only logs the new token. */
    public void onNewToken(String token) {
        Log.d(TAG, "new token");
    }

    /** Hook for subclasses; by default the same as {@link #onNewToken(String)}. */
    public void onNewToken(String token, Bundle bundle) {
        onNewToken(token);
    }
}
