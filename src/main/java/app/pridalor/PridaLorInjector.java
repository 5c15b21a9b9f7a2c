package app.pridalor;

import com.belvavik.android.presentation.ui.pridalor.PridaLorActivity;

/**
 * Injection entry point for PridaLorActivity; an implementation fills the activity's injected
 * members.
 */
public interface PridaLorInjector {
    void inject(PridaLorActivity activity);
}
