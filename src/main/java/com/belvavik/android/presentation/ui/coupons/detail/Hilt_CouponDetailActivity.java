package com.belvavik.android.presentation.ui.coupons.detail;

import android.content.Context;

import Lb.c_2;
import Lb.UnsafeCasts;

import coupon.CouponDetailActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;

/**
 * Base for the coupon detail activity that injects its dependencies when a context first becomes
 * available.
 */
public abstract class Hilt_CouponDetailActivity extends BindingViewModelActivity {
  public boolean injected = false;

  public Hilt_CouponDetailActivity(Class viewModelClass) {
    super(viewModelClass);
    // Registered in the constructor so the listener is in place before the context arrives.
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
    // The flag keeps repeated context callbacks from injecting a second time.
    if (!injected) {
      injected = true;
      ((CouponDetailActivity_GeneratedInjector) ((c_2) UnsafeCasts.a(this)).generatedComponent()).injectCouponDetailActivity((CouponDetailActivity) UnsafeCasts.a(this));
    }
  }
}
