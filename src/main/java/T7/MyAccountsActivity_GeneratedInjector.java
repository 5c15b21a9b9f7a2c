/*
 * Exposes the one call through which the dependency graph fills the account list screen's injected
 * fields before it runs.
 */
package T7;

import com.belvavik.android.presentation.ui.profile.accounts.MyAccountsActivity;

/**
 * Member injection of {@link MyAccountsActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface MyAccountsActivity_GeneratedInjector {
    void injectMyAccountsActivity(MyAccountsActivity myAccountsActivity);
}
