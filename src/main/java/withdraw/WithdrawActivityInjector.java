/*
 * Sets the injected fields of a withdrawal activity after the framework has created it, because
 * Android builds activities itself.
 */
package withdraw;

import com.belvavik.android.presentation.ui.profile.withdraw.WithdrawActivity;

/**
 * Member injection of {@link WithdrawActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface WithdrawActivityInjector {
    void injectWithdrawActivity(WithdrawActivity withdrawActivity);
}
