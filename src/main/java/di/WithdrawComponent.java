/*
 * Its one method fills the withdraw bottom sheet's injected members; the sheet must be passed in
 * before it reads any dependency.
 */
package di;

import com.belvavik.android.presentation.views.bottomsheets.withdraw.WithdrawBottomSheetDialogFragment;

/**
 * Member injection of {@link WithdrawBottomSheetDialogFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface WithdrawComponent {
    void injectFragment(WithdrawBottomSheetDialogFragment withdrawBottomSheetDialogFragment);
}
