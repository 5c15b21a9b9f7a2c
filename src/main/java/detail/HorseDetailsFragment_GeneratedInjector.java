/*
 * The one call injects HorseDetailsFragment's members; each fragment instance is filled separately
 * and must be before it reads them.
 */
package detail;

import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailsFragment;

/**
 * Member injection of {@link HorseDetailsFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface HorseDetailsFragment_GeneratedInjector {
    void injectHorseDetailsFragment(HorseDetailsFragment horseDetailsFragment);
}
