/*
 * Exposes the one call through which the dependency graph fills the about screen's injected fields
 * before it runs.
 */
package S7;

import com.belvavik.android.presentation.ui.profile.aboutus.AboutUsActivity;

/**
 * Member injection of {@link AboutUsActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface AboutUsActivity_GeneratedInjector {
    void injectAboutUsActivity(AboutUsActivity aboutUsActivity);
}
