/*
 * The contract by which the app component fills the registration screen's injected fields.
 */
package app.registration;

import com.belvavik.android.presentation.ui.authentication.register.RegisterActivity;

/**
 * Member injection of {@link RegisterActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface RegisterComponent {
    void injectRegisterActivity(RegisterActivity registerActivity);
}
