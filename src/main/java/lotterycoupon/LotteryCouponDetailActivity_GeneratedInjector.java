/*
 * A single method fills LotteryCouponDetailActivity's injected members; the activity must be
 * passed in before it reads any of its dependencies.
 */
package lotterycoupon;

import com.belvavik.android.presentation.ui.coupons.lottery.detail.LotteryCouponDetailActivity;

/**
 * Member injection of {@link LotteryCouponDetailActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface LotteryCouponDetailActivity_GeneratedInjector {
    void injectLotteryCouponDetailActivity(LotteryCouponDetailActivity lotteryCouponDetailActivity);
}
