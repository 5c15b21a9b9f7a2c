/*
 * The one method fills DraveLixActivity's injected members, which the activity may use only after
 * the call.
 */
package dravelix;

import com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity;

/**
 * Member injection of {@link DraveLixActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface AgfComponent {
    void inject(DraveLixActivity draveLixActivity);
}
