/*
 * Exposes the one call through which the dependency graph fills the PrivoMex screen's injected
 * fields before it runs.
 */
package Q7;

import com.belvavik.android.presentation.ui.privomex.PrivoMexActivity;

/**
 * Member injection of {@link PrivoMexActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface PrivoMexActivity_GeneratedInjector {
    void injectPrivoMexActivity(PrivoMexActivity privoMexActivity);
}
