/*
 * Declares a single member-injection entry point through which the dependency graph fills the
 * coupon activity's injected fields.
 */
package app.calnonix;

import com.belvavik.android.presentation.ui.sixcalculate.coupon.SolriBexCouponActivity;

/**
 * Member injection of {@link SolriBexCouponActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface SolriBexCouponComponent {
    void inject(SolriBexCouponActivity solriBexCouponActivity);
}
