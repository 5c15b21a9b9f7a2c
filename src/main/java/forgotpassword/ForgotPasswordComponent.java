/*
 * One method fills the forgot-password activity's injected members; the call must come before the
 * activity reads any of them.
 */
package forgotpassword;

import com.belvavik.android.presentation.ui.authentication.forgotpassword.ForgotPasswordActivity;

/**
 * Member injection of {@link ForgotPasswordActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ForgotPasswordComponent {
    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
