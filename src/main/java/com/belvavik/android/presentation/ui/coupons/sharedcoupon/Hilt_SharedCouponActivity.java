package com.belvavik.android.presentation.ui.coupons.sharedcoupon;

import android.content.Context;

import Lb.c_2;
import Lb.UnsafeCasts;

import sharedcoupon.SharedCouponActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;

/**
 * Base for the shared coupon activity that injects its dependencies once a context is available.
 */
public abstract class Hilt_SharedCouponActivity extends BindingViewModelActivity {
  public boolean injected = false;

  public Hilt_SharedCouponActivity(Class viewModelClass) {
    super(viewModelClass);
    // Registered in the constructor so injection happens before the activity's own creation code.
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new e.OnContextAvailableListener() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // The flag limits injection to one run per activity instance.
    if (!injected) {
      injected = true;
      ((SharedCouponActivity_GeneratedInjector) ((c_2) UnsafeCasts.a(this)).generatedComponent()).injectSharedCouponActivity((SharedCouponActivity) UnsafeCasts.a(this));
    }
  }
}
