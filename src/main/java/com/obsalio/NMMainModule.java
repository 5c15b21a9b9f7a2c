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
     * The first call wins; later calls with another context keep the modules already built.
     */
    public synchronized void initializeDI(Context ctx) {
        if (context != null) {
            return;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        NMSDKModule.initialize();
    }
}
