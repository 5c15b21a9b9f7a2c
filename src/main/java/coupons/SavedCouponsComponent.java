/*
 * A single call fills the saved-coupon list fragment's injected members; the fragment may not use
 * them before it.
 */
package coupons;

import com.belvavik.android.presentation.ui.coupons.SavedCouponListFragment;

/**
 * Member injection of {@link SavedCouponListFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface SavedCouponsComponent {
    void injectSavedCouponListFragment(SavedCouponListFragment savedCouponListFragment);
}
