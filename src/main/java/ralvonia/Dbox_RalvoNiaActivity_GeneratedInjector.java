/*
 * Injection entry point for RalvoNiaActivity.
 */
package ralvonia;

import com.belvavik.android.presentation.ui.gambling.dbox.detail.RalvoNiaActivity;

/**
 * Member injection of {@link RalvoNiaActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface Dbox_RalvoNiaActivity_GeneratedInjector {
    /**
     * Sets the dependencies on the given instance, in place.
     */
    void injectRalvoNiaActivity(RalvoNiaActivity ralvoNiaActivity);
}
