/*
 * Injects SavedCouponDetailActivity through Hilt on top of BindingViewModelActivity. Construction
 * only forwards the view model class and registers a context-available listener. When the context
 * arrives, inject() looks up the activity's component, casts it to
 * SavedCouponDetailActivity_GeneratedInjector and injects this instance.
 */
package com.belvavik.android.presentation.ui.coupons.detail;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import coupon.SavedCouponDetailActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class Hilt_SavedCouponDetailActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
  public boolean injected = false;

  public Hilt_SavedCouponDetailActivity(Class viewModelClass) {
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
    // Guarded by injected, so repeated calls leave the already injected fields untouched.
    if (!injected) {
      injected = true;
      ((SavedCouponDetailActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSavedCouponDetailActivity((SavedCouponDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
