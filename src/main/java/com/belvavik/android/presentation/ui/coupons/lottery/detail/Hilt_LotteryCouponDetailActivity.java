/*
 * Hilt injection base for LotteryCouponDetailActivity, built on ViewModelActivity with a generic
 * view model type. The constructor hooks inject() to the context-available callback. inject()
 * casts this activity's component to the lottery injector and injects the concrete
 * LotteryCouponDetailActivity.
 */
package com.belvavik.android.presentation.ui.coupons.lottery.detail;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import lotterycoupon.LotteryCouponDetailActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.ViewModelActivity;
import app.viewmodel.BaseViewModel;

public abstract class Hilt_LotteryCouponDetailActivity<VM extends BaseViewModel> extends ViewModelActivity<VM> {
  public boolean injected = false;

  public Hilt_LotteryCouponDetailActivity(Class viewModelClass) {
    super(viewModelClass);
    registerInjector();
  }

  /**
   * Each call adds another listener; because inject() checks injected, extra listeners cause no
   * second injection.
   */
  public final void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((LotteryCouponDetailActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLotteryCouponDetailActivity((LotteryCouponDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
