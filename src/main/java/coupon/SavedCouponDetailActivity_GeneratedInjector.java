/*
 * The interface holds no state of its own; each call fills the injected members of the activity it
 * is handed.
 */
package coupon;

import com.belvavik.android.presentation.ui.coupons.detail.SavedCouponDetailActivity;

/**
 * Member injection of {@link SavedCouponDetailActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface SavedCouponDetailActivity_GeneratedInjector {
    void injectSavedCouponDetailActivity(SavedCouponDetailActivity savedCouponDetailActivity);
}
