/*
 * Its single method fills the coupon list fragment's injected members, which stay unset until this
 * call has run.
 */
package coupons;

import com.belvavik.android.presentation.ui.coupons.CouponListFragment;

/**
 * Member injection of {@link CouponListFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface CouponListComponent {
    void injectCouponListFragment(CouponListFragment couponListFragment);
}
