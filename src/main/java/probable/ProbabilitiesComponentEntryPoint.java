/*
 * Declares the single injection entry point for ProbabilitiesActivity.
 */
package probable;

import com.belvavik.android.presentation.ui.tjkgame.book.probabilities.ProbabilitiesActivity;

/**
 * Member injection of {@link ProbabilitiesActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ProbabilitiesComponentEntryPoint {
    /**
     * Populates the activity passed in, in place, and returns nothing.
     */
    void injectProbabilitiesActivity(ProbabilitiesActivity probabilitiesActivity);
}
