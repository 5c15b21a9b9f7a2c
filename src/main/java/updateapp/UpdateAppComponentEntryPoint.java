/*
 * Gives the component one entry that sets the injected fields of an existing activity once Android
 * has constructed it.
 */
package updateapp;

import com.belvavik.android.presentation.ui.updateapp.UpdateAppActivity;

/**
 * Member injection of {@link UpdateAppActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface UpdateAppComponentEntryPoint {
    void injectUpdateAppActivity(UpdateAppActivity updateAppActivity);
}
