package com.belvavik.android.presentation.ui.coupons.detail;

import android.content.Context;

import Lb.c_2;
import Lb.UnsafeCasts;

import coupon.SavedCouponDetailActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;

/**
 * Base for the saved coupon detail activity that injects its dependencies once a context is
 * available.
 */
public abstract class Hilt_SavedCouponDetailActivity extends BindingViewModelActivity {
  public boolean injected = false;

  public Hilt_SavedCouponDetailActivity(Class viewModelClass) {
    super(viewModelClass);
    // Registered during construction so injection runs before the activity's own setup uses its
    // fields.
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
    // Guarded by the flag so a later context callback does not inject again.
    if (!injected) {
      injected = true;
      ((SavedCouponDetailActivity_GeneratedInjector) ((c_2) UnsafeCasts.a(this)).generatedComponent()).injectSavedCouponDetailActivity((SavedCouponDetailActivity) UnsafeCasts.a(this));
    }
  }
}
