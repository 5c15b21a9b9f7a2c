/*
 * Runs member injection for the app's push service when the service is created. The application is
 * cast to its generated component, and the component is asked to fill the fields of the concrete
 * service class.
 */
package app.messaging;

import com.belvavik.android.framework.BelvavikFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the app's push service that injects its dependencies (what Hilt generates for an entry-point
 * service): the app component fills the service's injected fields as it is created, before Firebase's
 * service starts.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService {
  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the injected fields are already set when Firebase's
    // own creation code runs.
    inject();
    super.onCreate();
  }

  protected void inject() {
    // Repeated calls are ignored once the flag is set.
    if (!injected) {
      // The flag is set before the injection call, so a call made again during injection does
      // nothing. The application must be a GeneratedComponentManager whose component implements
      // the injector, or the casts throw.
      injected = true;
      ((BelvavikFirebaseMessagingService_GeneratedInjector) ((GeneratedComponentManager<?>) getApplication()).generatedComponent()).injectBelvavikFirebaseMessagingService((BelvavikFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
    }
  }
}
