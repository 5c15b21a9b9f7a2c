/*
 * Single injection entry point; BelvavikAppComponent's override passes the activity to
 * injectMembers, which sets only what the activity's runtime type matches.
 */
package changepassword;

import com.belvavik.android.presentation.ui.authentication.changepassword.ChangePasswordActivity;

/**
 * Member injection of {@link ChangePasswordActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ChangePasswordComponent {
    void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
