/*
 * Exposes the one call through which the dependency graph fills the home screen's injected fields
 * before it runs.
 */
package L7;

import com.belvavik.android.presentation.ui.home.HomeActivity;

/**
 * Member injection of {@link HomeActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface HomeActivity_GeneratedInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
