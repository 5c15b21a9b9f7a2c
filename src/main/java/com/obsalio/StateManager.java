/*
 * Central mutable state shared by the SDK's modules through NMSDKModule.stateManager. Values that
 * must outlive the process (push token, sender id, last shown push, app config version) are read
 * from SharedPreferences on each call and written with apply(), which saves asynchronously.
 * Everything else lives in fields and resets when a new StateManager is built. The popup, the
 * in-app message, the notification set and the waiting push fields are guarded by the object's
 * monitor, while the plain flags are not synchronised. The delayed clears run on the main looper
 * one second after they are requested.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The SDK's state: settings (API key, base URL), session identifiers, push registration, the popup
 * and in-app message waiting to be shown and the notifications on screen. Push registration and
 * the last shown push survive restarts (SharedPreferences "obsalio_state").
 */
public final class StateManager {

    /** System property naming the SDK's API key. */
    public static final String PROPERTY_API_KEY = "obsalio.apiKey";
    static final String DEFAULT_BASE_URL = "https://sdk.obsalio.invalid";
    /**
     * Used when the system property is absent. The property is read only in the constructor, so a
     * later change to it needs setApiKey.
     */
    static final String DEFAULT_API_KEY = "obsalio-app-key";

    private static final String PREFS = "obsalio_state";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String KEY_PUSH_SENDER_ID = "pushSenderId";
    private static final String KEY_LAST_SHOWN_PUSH_ID = "lastShownPushId";
    private static final String KEY_APP_CONFIG_VERSION = "appConfigVersion";

    private final SharedPreferences prefs;
    /**
     * Bound to the main looper, so the delayed clears run on the UI thread whichever thread asks
     * for them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A private EventBus instance rather than the default one, so only code that holds this
     * StateManager posts to it or receives from it.
     */
    private final EventBus obsalioEventBus = new EventBus();
    private final Identifiers identifiers = new Identifiers();
    /**
     * Ids of the notifications currently shown; being a Set, adding the same id twice keeps one
     * entry.
     */
    private final Set<Integer> activeNotifications = new HashSet<>();

    private String apiKey;
    private AppConfig appConfig = new AppConfig();
    private boolean sdkStarted;
    private boolean appActive;
    /**
     * UI presentation is allowed and push instance ids are used until a setter turns them off.
     */
    private boolean allowUIPresentation = true;
    private boolean forcePopupActive;
    private boolean usePushInstanceId = true;

    /**
     * Only one popup and one in-app message are kept, each paired with the callback that decides
     * its presentation and cleared together with it.
     */
    private Popup popup;
    private Function1<? super Boolean, Unit> popupCallback;
    private InAppMessage inAppMessage;
    private Function1<? super Boolean, Unit> inAppMessageCallback;

    /**
     * Cleared by the delayed methods below, one second after the clear is requested.
     */
    private String waitingPushId;
    private String waitingPushInstanceId;
    private Integer waitingCarouselObjectIndex;
    private Integer waitingInteractiveActionIndex;

    private Activity obsalioWebViewPopupActivity;

    public StateManager(Context context) {
        // MODE_PRIVATE keeps the file to this app; values are read on demand, not cached.
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The API key comes from a JVM system property and falls back to DEFAULT_API_KEY.
        apiKey = System.getProperty(PROPERTY_API_KEY, DEFAULT_API_KEY);
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * The app's one backend address setting ({@link app.network.ApiHost}), read on every request,
     * so a changed setting applies to the next one.
     */
    public String getBaseUrl() {
        return app.network.ApiHost.baseUrl(DEFAULT_BASE_URL);
    }

    /**
     * Builds a new map on each call: the key header is added only when apiKey is non-null, and
     * Content-Type always.
     */
    public Map<String, String> getHeadersMap() {
        final Map<String, String> headers = new HashMap<>();
        if (apiKey != null) {
            headers.put("X-Obsalio-Api-Key", apiKey);
        }
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Returns the same Identifiers object every time, so callers change the shared identifiers in
     * place.
     */
    public Identifiers getIdentifiers() {
        return identifiers;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        // Null is replaced with a default AppConfig, whose version 0 is then saved. For example, a
        // config of version 7 stores 7 in preferences.
        this.appConfig = appConfig == null ? new AppConfig() : appConfig;
        setAppConfigVersion(this.appConfig.getVersion());
    }

    public int getAppConfigVersion() {
        // 0 when no version was ever stored.
        return prefs.getInt(KEY_APP_CONFIG_VERSION, 0);
    }

    public void setAppConfigVersion(int version) {
        prefs.edit().putInt(KEY_APP_CONFIG_VERSION, version).apply();
    }

    /**
     * ObsalioCallbacks sets this to true when a non-empty session id arrives.
     */
    public boolean isSDKStarted() {
        return sdkStarted;
    }

    public void setSDKStarted(boolean started) {
        sdkStarted = started;
    }

    public boolean isAppActive() {
        return appActive;
    }

    public void setAppActive(boolean active) {
        appActive = active;
    }

    public boolean getAllowUIPresentation() {
        return allowUIPresentation;
    }

    public void setAllowUIPresentation(boolean allow) {
        allowUIPresentation = allow;
    }

    public boolean isForcePopupActive() {
        return forcePopupActive;
    }

    public void setForcePopupActive(boolean active) {
        forcePopupActive = active;
    }

    public boolean getUsePushInstanceId() {
        return usePushInstanceId;
    }

    public void setUsePushInstanceId(boolean use) {
        usePushInstanceId = use;
    }

    public String getLastShownPushId() {
        return prefs.getString(KEY_LAST_SHOWN_PUSH_ID, null);
    }

    public void setLastShownPushId(String pushId) {
        // A null pushId passed to putString removes the key, so the getter then returns null.
        prefs.edit().putString(KEY_LAST_SHOWN_PUSH_ID, pushId).apply();
    }

    public String getPushSenderId() {
        return prefs.getString(KEY_PUSH_SENDER_ID, null);
    }

    public void setPushSenderId(String senderId) {
        prefs.edit().putString(KEY_PUSH_SENDER_ID, senderId).apply();
    }

    public String getPushToken() {
        return prefs.getString(KEY_PUSH_TOKEN, null);
    }

    public void setPushToken(String token) {
        prefs.edit().putString(KEY_PUSH_TOKEN, token).apply();
    }

    /**
     * Keeps the popup (replacing any earlier one) and asks its callback whether to present it now:
     * true unless the popup has already expired, in which case it is dropped.
     */
    public synchronized void putPopup(Popup popup, Function1<? super Boolean, Unit> callback) {
        // A popup with an expirationTime of 0 is stored and its callback gets true. A popup whose
        // time has passed is cleared at once and its callback gets false. The callback runs while
        // this object's lock is held.
        this.popup = popup;
        this.popupCallback = callback;
        final boolean present = !popup.isExpired();
        if (!present) {
            removePopup();
        }
        callback.invoke(present);
    }

    /** The stored popup, or null when there is none or it has expired. */
    public synchronized Popup getPopup() {
        // Expiry is checked on every read, so a popup that expires while stored is dropped by the
        // next get.
        if (popup != null && popup.isExpired()) {
            removePopup();
        }
        return popup;
    }

    public synchronized void removePopup() {
        popup = null;
        popupCallback = null;
    }

    /**
     * Follows the same rules as putPopup, applied to the in-app message slot.
     */
    public synchronized void putInAppMessage(InAppMessage message, Function1<? super Boolean, Unit> callback) {
        this.inAppMessage = message;
        this.inAppMessageCallback = callback;
        final boolean present = !message.isExpired();
        if (!present) {
            removeInAppMessage();
        }
        callback.invoke(present);
    }

    public synchronized InAppMessage getInAppMessage() {
        if (inAppMessage != null && inAppMessage.isExpired()) {
            removeInAppMessage();
        }
        return inAppMessage;
    }

    public synchronized void removeInAppMessage() {
        inAppMessage = null;
        inAppMessageCallback = null;
    }

    /**
     * Called when the app comes to the foreground: a stored popup or in-app message is offered to
     * its callback again.
     */
    public void presentStoredContent() {
        // The callbacks are picked under the lock but invoked outside it, so other threads are not
        // blocked on this object while the callbacks run.
        final Function1<? super Boolean, Unit> pc;
        final Function1<? super Boolean, Unit> ic;
        synchronized (this) {
            // getPopup() and getInAppMessage() drop expired content first, so the callback of
            // expired content is not offered again.
            pc = getPopup() != null ? popupCallback : null;
            ic = getInAppMessage() != null ? inAppMessageCallback : null;
        }
        if (pc != null) {
            pc.invoke(true);
        }
        if (ic != null) {
            ic.invoke(true);
        }
    }

    public synchronized void putActiveNotification(int notificationId) {
        activeNotifications.add(notificationId);
    }

    /**
     * Removing an id that is not in the set does nothing.
     */
    public synchronized void removeActiveNotification(int notificationId) {
        activeNotifications.remove(notificationId);
    }

    public synchronized boolean isNotificationActive(int notificationId) {
        return activeNotifications.contains(notificationId);
    }

    /** Remembers the push being opened, so the events of the session it starts can refer to it. */
    public synchronized void updatePushIdAndPushInstanceId(String pushId, String pushInstanceId) {
        // Sets both the waiting copies and the shared Identifiers. The delayed clear resets only
        // the waiting copies, so the identifiers keep these push ids until they are set again.
        waitingPushId = pushId;
        waitingPushInstanceId = pushInstanceId;
        identifiers.setPushId(pushId);
        identifiers.setPushInstanceId(pushInstanceId);
    }

    public synchronized void setWaitingCarouselObjectIndex(Integer index) {
        waitingCarouselObjectIndex = index;
    }

    public synchronized void setWaitingInteractiveActionIndex(Integer index) {
        waitingInteractiveActionIndex = index;
    }

    public void clearWaitingPushObjectDelayedOneSec() {
        // Runs on the main looper after 1000 ms and takes this object's lock, like the setters.
        // Each call posts its own clear, so two calls clear twice.
        mainHandler.postDelayed(() -> {
            synchronized (StateManager.this) {
                waitingPushId = null;
                waitingPushInstanceId = null;
            }
        }, 1000);
    }

    public void clearWaitingCarouselObjectIndexDelayedOneSec() {
        // Goes through the synchronized setter, so the clear also takes the lock.
        mainHandler.postDelayed(() -> setWaitingCarouselObjectIndex(null), 1000);
    }

    public void clearWaitingInteractiveActionIndexDelayedOneSec() {
        mainHandler.postDelayed(() -> setWaitingInteractiveActionIndex(null), 1000);
    }

    public EventBus getObsalioEventBus() {
        return obsalioEventBus;
    }

    public Activity getObsalioWebViewPopupActivity() {
        return obsalioWebViewPopupActivity;
    }

    public void setObsalioWebViewPopupActivity(Activity activity) {
        // The reference stays until it is replaced or set back to null.
        obsalioWebViewPopupActivity = activity;
    }
}
