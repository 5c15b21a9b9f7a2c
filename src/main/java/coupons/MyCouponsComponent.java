/*
 * The one method injects the my-coupons activity's members; the activity's dependencies are usable
 * only after that call.
 */
package coupons;

import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity;

/**
 * Member injection of {@link MyCouponsActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface MyCouponsComponent {
    void injectMyCouponsActivity(MyCouponsActivity myCouponsActivity);
}
