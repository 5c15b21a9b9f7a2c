/*
 * One method injects JalvedorActivity's members; each instance gets its own call and may not read
 * them before it.
 */
package jalvedor;

import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity;

/**
 * Member injection of {@link JalvedorActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface JalvedorComponentEntryPoint {
    void injectJalvedorActivity(JalvedorActivity jalvedorActivity);
}
