/*
 * Hilt injection base for CouponDetailActivity, passing the view model class through to
 * BindingViewModelActivity. The constructor registers a context-available listener, so injection
 * runs when the activity first gets its context rather than at construction. inject() then reaches
 * the injector through this activity's component and fills in the CouponDetailActivity fields.
 */
package com.belvavik.android.presentation.ui.coupons.detail;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import coupon.CouponDetailActivity_GeneratedInjector;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class Hilt_CouponDetailActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {
  public boolean injected = false;

  public Hilt_CouponDetailActivity(Class viewModelClass) {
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
    // The flag turns a second call, from the listener or a subclass, into a no-op, so fields are
    // injected at most once per instance.
    if (!injected) {
      injected = true;
      ((CouponDetailActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCouponDetailActivity((CouponDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
