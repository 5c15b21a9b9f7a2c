/*
 * Its only method injects FobJalvedorActivity's members; until this has run for an instance, that
 * instance's dependencies are unset.
 */
package fobbetslip;

import com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity;

/**
 * Member injection of {@link FobJalvedorActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface FobJalvedorComponentEntryPoint {
    void injectFobJalvedorActivity(FobJalvedorActivity fobJalvedorActivity);
}
