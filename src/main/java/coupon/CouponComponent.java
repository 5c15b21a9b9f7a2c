/*
 * One method fills the coupon detail fragment's injected members; it must run before the fragment
 * reads any of them.
 */
package coupon;

import com.belvavik.android.presentation.ui.coupons.detail.CouponDetailFragment;

/**
 * Member injection of {@link CouponDetailFragment}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface CouponComponent {
    void injectCouponDetailFragment(CouponDetailFragment couponDetailFragment);
}
