package com.belvavik.android.presentation.ui.coupons.openingodd.detail;

import android.content.Context;

import Lb.c_2;
import Lb.UnsafeCasts;

import openingoddcoupon.OpeningOddCouponDetailActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.ViewModelActivity;

/**
 * Base for the opening-odd coupon detail activity that injects its dependencies once a context is
 * available.
 */
public abstract class Hilt_OpeningOddCouponDetailActivity extends ViewModelActivity {
  public boolean injected = false;

  public Hilt_OpeningOddCouponDetailActivity(Class viewModelClass) {
    super(viewModelClass);
    // Registering here, before any context exists, guarantees the listener sees the first context.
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
    // Set before injecting so a repeated callback never injects twice.
    if (!injected) {
      injected = true;
      ((OpeningOddCouponDetailActivity_GeneratedInjector) ((c_2) UnsafeCasts.a(this)).generatedComponent()).injectOpeningOddCouponDetailActivity((OpeningOddCouponDetailActivity) UnsafeCasts.a(this));
    }
  }
}
