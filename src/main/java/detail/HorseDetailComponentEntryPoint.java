/*
 * A single method hands HorseDetailActivity its injected members; they stay unset in the activity
 * until that call.
 */
package detail;

import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity;

/**
 * Member injection of {@link HorseDetailActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface HorseDetailComponentEntryPoint {
    void injectHorseDetailActivity(HorseDetailActivity horseDetailActivity);
}
