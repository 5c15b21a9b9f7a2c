/*
 * A single entry point through which CommunicationPrefsActivity gets its injected dependencies.
 */
package permission;

import com.belvavik.android.presentation.ui.profile.settings.permission.CommunicationPrefsActivity;

/**
 * Member injection of {@link CommunicationPrefsActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface CommunicationPrefsActivityComponent {
    /**
     * Populates the given activity in place and returns nothing.
     */
    void inject(CommunicationPrefsActivity communicationPrefsActivity);
}
