/*
 * Lets the dependency graph fill LoginActivity's injected members, and the activity must make this
 * call before it uses them.
 */
package app.auth;

import com.belvavik.android.presentation.ui.authentication.login.LoginActivity;

/**
 * Member injection of {@link LoginActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface LoginComponent {
    void injectLoginActivity(LoginActivity loginActivity);
}
