/*
 * Exposes the one call through which the dependency graph fills the add-account screen's injected
 * fields before it runs.
 */
package U7;

import com.belvavik.android.presentation.ui.profile.addaccount.AddAccountActivity;

/**
 * Member injection of {@link AddAccountActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface AddAccountActivity_GeneratedInjector {
    void injectAddAccountActivity(AddAccountActivity addAccountActivity);
}
