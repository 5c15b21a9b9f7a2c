/*
 * Exposes the one call through which the dependency graph fills the SolriDex landing screen's
 * injected fields before it runs.
 */
package I7;

import com.belvavik.android.presentation.ui.gambling.virtual.landing.SolriDexActivity;

/**
 * Member injection of {@link SolriDexActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface SolriDexActivity_GeneratedInjector {
    void injectSolriDexActivity(SolriDexActivity solriDexActivity);
}
