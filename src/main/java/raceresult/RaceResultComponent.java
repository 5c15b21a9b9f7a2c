/*
 * The single injection entry point for RaceResultActivity.
 */
package raceresult;

import com.belvavik.android.presentation.ui.result.raceresult.RaceResultActivity;

/**
 * Member injection of {@link RaceResultActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface RaceResultComponent {
    /**
     * Fills the activity passed in and returns nothing.
     */
    void inject(RaceResultActivity raceResultActivity);
}
