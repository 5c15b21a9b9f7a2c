/*
 * Hilt injection base for SharedCouponActivity, extending BindingViewModelActivity with its
 * binding and view model types. The constructor forwards the view model class and then registers a
 * listener that calls inject() when a context becomes available. inject() obtains the component
 * from this activity and casts it to SharedCouponActivity_GeneratedInjector to inject the concrete
 * class.
 */
package com.belvavik.android.presentation.ui.coupons.sharedcoupon;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import sharedcoupon.SharedCouponActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class Hilt_SharedCouponActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
  public boolean injected = false;

  public Hilt_SharedCouponActivity(Class viewModelClass) {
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
    // Only the first call injects.
    if (!injected) {
      injected = true;
      ((SharedCouponActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSharedCouponActivity((SharedCouponActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
