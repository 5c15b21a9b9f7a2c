/*
 * Exposes the one call through which the dependency graph fills the add-horse screen's injected
 * fields before it runs.
 */
package addhorse;

import com.belvavik.android.presentation.ui.tjkgame.book.addhorse.AddHorseActivity;

/**
 * Member injection of {@link AddHorseActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface AddHorseComponentEntryPoint {
    void injectAddHorseActivity(AddHorseActivity addHorseActivity);
}
