/*
 * Application-wide activity lifecycle listener that passes each of its seven callbacks, with the
 * same arguments, to one ActivityCallbacksHandler. Construction first runs NMMainModule's
 * dependency setup with the given context, then publishes the object in the static instance field,
 * then creates the handler.
 */
package com.obsalio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class NMActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds the most recently constructed listener; each new construction overwrites it, and it
     * stays null until the first one.
     */
    static NMActivityLifecycleCallbacks instance;

    /**
     * One handler per listener, created at construction; no callback replaces it.
     */
    private final ActivityCallbacksHandler callbacksHandler;

    public NMActivityLifecycleCallbacks(Context context) {
        NMMainModule.INSTANCE.initializeDI(context);
        instance = this;
        callbacksHandler = new ActivityCallbacksHandler();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        callbacksHandler.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        callbacksHandler.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callbacksHandler.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callbacksHandler.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        callbacksHandler.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        callbacksHandler.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        callbacksHandler.onActivityDestroyed(activity);
    }
}
