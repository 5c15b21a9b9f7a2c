/*
 * Calling inject once with a live activity fills that activity's injected fields from the
 * implementing component; the activity is the only parameter.
 */
package responsiblebetting;

import com.belvavik.android.presentation.ui.profile.responsiblebetting.ResponsibleBettingActivity;

/**
 * Member injection of {@link ResponsibleBettingActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ResponsibleBettingActivityComponent {
    void inject(ResponsibleBettingActivity responsibleBettingActivity);
}
