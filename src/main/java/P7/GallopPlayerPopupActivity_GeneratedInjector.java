/*
 * Exposes the one call through which the app's dependency graph fills the popup player screen's
 * injected fields before the screen uses them.
 */
package P7;

import com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity;

/**
 * Member injection of {@link GallopPlayerPopupActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface GallopPlayerPopupActivity_GeneratedInjector {
    void injectGallopPlayerPopupActivity(GallopPlayerPopupActivity gallopPlayerPopupActivity);
}
