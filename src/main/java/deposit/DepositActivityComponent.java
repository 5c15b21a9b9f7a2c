/*
 * Its one method fills the deposit activity's injected members, which the activity may read only
 * afterwards.
 */
package deposit;

import com.belvavik.android.presentation.ui.profile.deposit.DepositActivity;

/**
 * Member injection of {@link DepositActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface DepositActivityComponent {
    void inject(DepositActivity depositActivity);
}
