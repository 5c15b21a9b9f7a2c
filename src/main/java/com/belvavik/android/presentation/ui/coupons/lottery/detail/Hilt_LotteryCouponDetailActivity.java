package com.belvavik.android.presentation.ui.coupons.lottery.detail;

import android.content.Context;

import Lb.c_2;
import Lb.UnsafeCasts;

import lotterycoupon.LotteryCouponDetailActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.ViewModelActivity;

/**
 * Base for the lottery coupon detail activity that injects its dependencies once a context is
 * available.
 */
public abstract class Hilt_LotteryCouponDetailActivity extends ViewModelActivity {
  public boolean injected = false;

  public Hilt_LotteryCouponDetailActivity(Class viewModelClass) {
    super(viewModelClass);
    // Registered in the constructor, ahead of any context callback, so injection is never missed.
    registerInjector();
  }

  public final void registerInjector() {
    addOnContextAvailableListener(new e.OnContextAvailableListener() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // The flag makes injection run once per instance even with several callbacks.
    if (!injected) {
      injected = true;
      ((LotteryCouponDetailActivity_GeneratedInjector) ((c_2) UnsafeCasts.a(this)).generatedComponent()).injectLotteryCouponDetailActivity((LotteryCouponDetailActivity) UnsafeCasts.a(this));
    }
  }
}
