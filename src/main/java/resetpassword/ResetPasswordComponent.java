/*
 * Calling this one method fills the activity's injected members, so it must happen before the
 * activity reads any of them.
 */
package resetpassword;

import com.belvavik.android.presentation.ui.authentication.resetpassword.ResetPasswordActivity;

/**
 * Member injection of {@link ResetPasswordActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ResetPasswordComponent {
    void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
