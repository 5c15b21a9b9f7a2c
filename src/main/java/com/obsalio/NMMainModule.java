/*
 * Keeps the application context in a static field and builds NMSDKModule once per application. The
 * build runs under a lock, so concurrent first calls from activities and receivers build it only
 * once.
 */
package com.obsalio;

import android.content.Context;

/**
 * Holds the application context and builds the SDK's modules once ({@link NMSDKModule}).
 */
public final class NMMainModule {

    public static final NMMainModule INSTANCE = new NMMainModule();

    public static Context context;

    private NMMainModule() {
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /**
     * Builds the modules for the application of this context; later calls from the same
     * application keep them.
     */
    public synchronized void initializeDI(Context ctx) {
        final Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Compared by identity: a second activity of the same app yields the same application
        // context and returns early.
        if (context == app) {
            return;
        }
        context = app;
        NMSDKModule.initialize();
    }
}
