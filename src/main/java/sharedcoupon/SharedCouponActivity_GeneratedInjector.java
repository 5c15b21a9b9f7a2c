/*
 * injectSharedCouponActivity is called once per activity instance and fills its injected fields
 * from the component that implements this interface.
 */
package sharedcoupon;

import com.belvavik.android.presentation.ui.coupons.sharedcoupon.SharedCouponActivity;

/**
 * Member injection of {@link SharedCouponActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface SharedCouponActivity_GeneratedInjector {
    void injectSharedCouponActivity(SharedCouponActivity sharedCouponActivity);
}
