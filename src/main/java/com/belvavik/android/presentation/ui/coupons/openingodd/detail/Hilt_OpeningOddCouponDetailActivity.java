/*
 * Hilt base for OpeningOddCouponDetailActivity over a raw ViewModelActivity, so the view model
 * class is passed untyped. A listener registered in the constructor calls inject() once the
 * context is available. inject() then injects the concrete activity through
 * OpeningOddCouponDetailActivity_GeneratedInjector, taken from the component.
 */
package com.belvavik.android.presentation.ui.coupons.openingodd.detail;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import openingoddcoupon.OpeningOddCouponDetailActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.ViewModelActivity;

public abstract class Hilt_OpeningOddCouponDetailActivity extends ViewModelActivity {
  public boolean injected = false;

  public Hilt_OpeningOddCouponDetailActivity(Class viewModelClass) {
    super(viewModelClass);
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // Setting the flag before injecting makes any later call return at once.
    if (!injected) {
      injected = true;
      ((OpeningOddCouponDetailActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOpeningOddCouponDetailActivity((OpeningOddCouponDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
