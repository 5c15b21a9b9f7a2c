/*
 * A single entry point for injecting NotificationPrefActivity's dependencies.
 */
package notification;

import com.belvavik.android.presentation.ui.profile.settings.notification.NotificationPrefActivity;

/**
 * Member injection of {@link NotificationPrefActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface NotificationPrefActivityComponent {
    /**
     * Fills in the activity instance it is given and returns nothing.
     */
    void inject(NotificationPrefActivity notificationPrefActivity);
}
