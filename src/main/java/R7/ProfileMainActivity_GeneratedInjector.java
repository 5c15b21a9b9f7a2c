/*
 * Exposes the one call through which the dependency graph fills the profile main screen's injected
 * fields before it runs.
 */
package R7;

import com.belvavik.android.presentation.ui.profile.ProfileMainActivity;

/**
 * Member injection of {@link ProfileMainActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ProfileMainActivity_GeneratedInjector {
    void injectProfileMainActivity(ProfileMainActivity profileMainActivity);
}
