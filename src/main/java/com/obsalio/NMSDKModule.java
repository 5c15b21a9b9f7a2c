/*
 * Holds the SDK's shared services as static fields and builds them in initialize(), passing
 * NMMainModule.context to the ones that need a Context. Only the logger exists before
 * initialize(); every other field is null until then, so a getter called too early returns null.
 * Order matters where one module takes another: requestSender gets the networkManager instance
 * built just before it and keeps that instance, so reassigning networkManager later does not
 * change the sender's.
 */
package com.obsalio;

/**
 * The SDK's modules, built in dependency order by {@link #initialize()} (called from
 * {@link NMMainModule#initializeDI}). Kotlin reads them as fields, Java through the getters.
 */
public final class NMSDKModule {

    public static ObsalioLogger logger = new ObsalioLogger();
    public static StateManager stateManager;
    public static RoomPersistenceAdapter roomPersistenceAdapter;
    public static NetworkManager networkManager;
    public static RequestSender requestSender;
    public static ObsalioCallbacks obsalioCallbacks;
    public static ActionManager actionManager;
    public static NMImageFetcher imageFetcher;
    public static NMNotificationHelper notificationHelper;
    public static NMCarouselManager carouselManager;
    public static InAppMessageManager inAppMessageManager;
    public static PushManager pushManager;

    private NMSDKModule() {
    }

    /**
     * Each call replaces every module except the logger with a new instance. In-memory state of
     * the earlier StateManager, such as the session id and the stored popup, is therefore not
     * carried over; only what it kept in SharedPreferences survives.
     */
    static void initialize() {
        stateManager = new StateManager(NMMainModule.context);
        roomPersistenceAdapter = new RoomPersistenceAdapter();
        obsalioCallbacks = new ObsalioCallbacks();
        networkManager = new NetworkManager();
        requestSender = new RequestSender(networkManager);
        actionManager = new ActionManager();
        imageFetcher = new NMImageFetcher(NMMainModule.context);
        notificationHelper = new NMNotificationHelper();
        carouselManager = new NMCarouselManager(NMMainModule.context);
        inAppMessageManager = new InAppMessageManager();
        pushManager = new PushManager();
    }

    public static ObsalioLogger getLogger() {
        return logger;
    }

    public static StateManager getStateManager() {
        return stateManager;
    }

    public static RequestSender getRequestSender() {
        return requestSender;
    }

    public static ActionManager getActionManager() {
        return actionManager;
    }

    public static PushManager getPushManager() {
        return pushManager;
    }
}
