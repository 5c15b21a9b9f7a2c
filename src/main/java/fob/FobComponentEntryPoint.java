/*
 * A single call fills FobActivity's injected members; the activity relies on it running before
 * they are used.
 */
package fob;

import com.belvavik.android.presentation.ui.tjkgame.fob.FobActivity;

/**
 * Member injection of {@link FobActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface FobComponentEntryPoint {
    void injectFobActivity(FobActivity fobActivity);
}
