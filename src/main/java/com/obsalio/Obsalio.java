/*
 * Entry points the app calls. Each one first checks that NMMainModule has a context; without one
 * it logs the drop and returns, and otherwise it hands the work to a module in NMSDKModule. A push
 * message goes through the registered NMProviderComponent, which turns the provider-specific
 * message into a Bundle before PushManager sees it. A token goes straight to PushManager with the
 * stored sender id. Profile updates and events become queued requests through RequestSender. The
 * static callback and provider fields are public slots shared with the rest of the SDK.
 */
package com.obsalio;

import android.content.Context;
import android.os.Bundle;

import com.obsalio.callbacks.NMProviderRegistrationCallback;
import com.obsalio.callbacks.NMPushActionCallbacks;
import com.obsalio.callbacks.NMWebWidgetCallbacks;

import java.util.Map;

/**
 * The SDK's public face: the app hands it push messages and tokens, its user profile and events,
 * and registers the push provider (Google or Huawei) and its callbacks.
 */
public final class Obsalio {

    /** Key of the SDK's payload in a push message's data. */
    public static final String KEY_PUSH_DATA = "_nm";

    public static NMPushActionCallbacks nmPushActionCallbacks;

    public static NMWebWidgetCallbacks nmWebWidgetCallbacks;

    /**
     * Null until registerProviderComponent succeeds; while it is null, push messages and geofence
     * broadcasts are dropped and app-config geofencing does nothing.
     */
    public static NMProviderComponent nmProviderComponent;

    private Obsalio() {
    }

    /**
     * Selects the provider component. Registering a component of another class than the current
     * one reports onSuccessBySwitch; a push sender id already known is registered again with it.
     */
    public static synchronized void registerProviderComponent(NMProviderComponent component,
                                                              NMProviderRegistrationCallback callback) {
        // A null component is reported as a failure and leaves the current provider in place.
        if (component == null) {
            if (callback != null) {
                callback.onFailure("Provider component is null.");
            }
            return;
        }
        // The old component is kept only to compare classes. Replacing a component with another of
        // the same class reports onSuccess, and one of a different class reports
        // onSuccessBySwitch. A first registration, where previous is null, always reports
        // onSuccess.
        final NMProviderComponent previous = nmProviderComponent;
        nmProviderComponent = component;
        if (callback != null) {
            if (previous != null && previous.getClass() != component.getClass()) {
                callback.onSuccessBySwitch();
            } else {
                callback.onSuccess();
            }
        }
        // Registering again needs both an initialized context and a non-empty sender id saved by
        // StateManager; otherwise the component is only stored.
        final Context context = NMMainModule.getContext();
        if (context != null) {
            final String senderId = NMSDKModule.getStateManager().getPushSenderId();
            if (senderId != null && !senderId.isEmpty()) {
                NMSDKModule.getPushManager().registerPush(context, senderId);
            }
        }
    }

    /**
     * True only for non-null data that has the "_nm" key, whatever its value is.
     */
    public static boolean isObsalioRemoteMessage(Map<String, String> data) {
        return data != null && data.containsKey(KEY_PUSH_DATA);
    }

    /**
     * Accepts an FCM or HMS RemoteMessage; the registered provider turns it into a bundle that the
     * push manager handles.
     */
    public static void onObsalioPushMessageReceived(Object remoteMessage) {
        final Context context = NMMainModule.getContext();
        if (context == null) {
            NMSDKModule.getLogger().e("Obsalio is not initialized; push message was dropped.");
            return;
        }
        final NMProviderComponent provider = nmProviderComponent;
        if (provider == null) {
            NMSDKModule.getLogger().e("Obsalio Provider component not found!! Push message was dropped.");
            return;
        }
        // The provider answers through a callback. A non-empty error is only logged; otherwise the
        // sender id and bundle it produced go to PushManager together with the context captured
        // before the call.
        provider.getBundleFromRemoteMsg(remoteMessage, (String senderId, Bundle bundle, String error) -> {
            if (error != null && !error.isEmpty()) {
                NMSDKModule.getLogger().e(error);
                return;
            }
            NMSDKModule.getPushManager().handlePushMessage(context, senderId, bundle);
        });
    }

    public static void onObsalioNewToken(String token) {
        final Context context = NMMainModule.getContext();
        if (context == null) {
            NMSDKModule.getLogger().e("Obsalio is not initialized; push token was dropped.");
            return;
        }
        // The sender id is read from preferences here and is null if none was ever stored.
        NMSDKModule.getPushManager().handlePushToken(context,
                NMSDKModule.getStateManager().getPushSenderId(), token, false);
    }

    public static void updateUser(ObsalioUser user) {
        // A null user is dropped with the same log line as a missing context; a valid user is
        // queued by RequestSender at priority 1.
        if (NMMainModule.getContext() == null || user == null) {
            NMSDKModule.getLogger().e("Obsalio is not initialized; user update was dropped.");
            return;
        }
        NMSDKModule.getRequestSender().sendRequestUserUpdate(user);
    }

    public static void sendEvent(ObsalioEvent event) {
        if (NMMainModule.getContext() == null || event == null) {
            NMSDKModule.getLogger().e("Obsalio is not initialized; event was dropped.");
            return;
        }
        NMSDKModule.getRequestSender().sendRequestEvent(event);
    }
}
