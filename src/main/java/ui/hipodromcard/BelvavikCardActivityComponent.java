/*
 * Takes an activity the framework has already created and fills its injected members, because
 * Android constructs activities itself.
 */
package ui.hipodromcard;

import com.belvavik.android.presentation.ui.profile.hipodromcard.BelvavikCardActivity;

/**
 * Member injection of {@link BelvavikCardActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface BelvavikCardActivityComponent {
    void inject(BelvavikCardActivity belvavikCardActivity);
}
