/*
 * Exposes the one call through which the app's dependency graph fills the phone number actions
 * dialog's injected fields before the dialog is shown to the member.
 */
package actions;

import com.belvavik.android.presentation.ui.profile.settings.phonenumber.actions.PhoneNumberActionsDialogFragment;

/**
 * Member injection of {@link PhoneNumberActionsDialogFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface PhoneNumberActionsDialogFragmentComponent {
    void inject(PhoneNumberActionsDialogFragment phoneNumberActionsDialogFragment);
}
