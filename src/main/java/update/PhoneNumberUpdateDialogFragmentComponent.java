/*
 * Receives a dialog fragment the framework has already instantiated and fills its injected fields,
 * because fragments are recreated through their no-argument constructor.
 */
package update;

import com.belvavik.android.presentation.ui.profile.settings.phonenumber.update.PhoneNumberUpdateDialogFragment;

/**
 * Member injection of {@link PhoneNumberUpdateDialogFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface PhoneNumberUpdateDialogFragmentComponent {
    void inject(PhoneNumberUpdateDialogFragment phoneNumberUpdateDialogFragment);
}
