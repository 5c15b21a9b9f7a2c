/*
 * The contract by which the app component fills the splash screen's injected fields.
 */
package app.notifications;

import com.belvavik.android.presentation.ui.splash.SplashActivity;

/**
 * Member injection of {@link SplashActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
