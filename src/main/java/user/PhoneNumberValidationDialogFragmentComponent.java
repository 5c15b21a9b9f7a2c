/*
 * A single method that fills the injected members of a dialog fragment after creation, because the
 * framework, not the injector, builds fragments.
 */
package user;

import com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation.PhoneNumberValidationDialogFragment;

/**
 * Member injection of {@link PhoneNumberValidationDialogFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface PhoneNumberValidationDialogFragmentComponent {
    void inject(PhoneNumberValidationDialogFragment phoneNumberValidationDialogFragment);
}
