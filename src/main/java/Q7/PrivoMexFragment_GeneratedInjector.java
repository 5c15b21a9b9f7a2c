/*
 * Exposes the one call through which the dependency graph fills the PrivoMex fragment's injected
 * fields before it runs.
 */
package Q7;

import com.belvavik.android.presentation.ui.privomex.PrivoMexFragment;

/**
 * Member injection of {@link PrivoMexFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface PrivoMexFragment_GeneratedInjector {
    void injectPrivoMexFragment(PrivoMexFragment privoMexFragment);
}
