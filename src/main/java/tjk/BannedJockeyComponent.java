package tjk;

import com.belvavik.android.presentation.ui.banned_jockey.BannedJockeyActivity;

/**
 * Member injection of {@link BannedJockeyActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface BannedJockeyComponent {
    void injectBannedJockeyActivity(BannedJockeyActivity bannedJockeyActivity);
}
