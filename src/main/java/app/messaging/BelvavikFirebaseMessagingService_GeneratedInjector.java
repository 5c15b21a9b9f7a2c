/*
 * The contract by which the app component fills a push service's injected fields;
 * BaseMessagingService reaches it by casting the application's generated component.
 */
package app.messaging;

import com.belvavik.android.framework.BelvavikFirebaseMessagingService;

/**
 * Member injection of {@link BelvavikFirebaseMessagingService}, called by its injecting base class; the
 * app component (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface BelvavikFirebaseMessagingService_GeneratedInjector {
    void injectBelvavikFirebaseMessagingService(BelvavikFirebaseMessagingService belvavikFirebaseMessagingService);
}
