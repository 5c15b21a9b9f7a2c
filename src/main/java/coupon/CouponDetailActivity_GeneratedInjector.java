/*
 * Declares the only call that fills CouponDetailActivity's injected members; the activity's
 * dependencies stay unset until it has run.
 */
package coupon;

import com.belvavik.android.presentation.ui.coupons.detail.CouponDetailActivity;

/**
 * Member injection of {@link CouponDetailActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface CouponDetailActivity_GeneratedInjector {
    void injectCouponDetailActivity(CouponDetailActivity couponDetailActivity);
}
