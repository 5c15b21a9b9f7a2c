/*
 * Exposes the one call through which the app's dependency graph fills the SolriDex detail screen's
 * injected fields before the screen uses them.
 */
package G7;

import com.belvavik.android.presentation.ui.gambling.virtual.detail.SolriDexDetailActivity;

/**
 * Member injection of {@link SolriDexDetailActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface SolriDexDetailActivity_GeneratedInjector {
    void injectSolriDexDetailActivity(SolriDexDetailActivity solriDexDetailActivity);
}
