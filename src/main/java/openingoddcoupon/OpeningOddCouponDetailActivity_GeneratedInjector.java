/*
 * One entry point through which OpeningOddCouponDetailActivity receives its injected dependencies.
 */
package openingoddcoupon;

import com.belvavik.android.presentation.ui.coupons.openingodd.detail.OpeningOddCouponDetailActivity;

/**
 * Member injection of {@link OpeningOddCouponDetailActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface OpeningOddCouponDetailActivity_GeneratedInjector {
    /**
     * Sets them on the live instance passed in, so it must run before those members are read.
     */
    void injectOpeningOddCouponDetailActivity(OpeningOddCouponDetailActivity openingOddCouponDetailActivity);
}
