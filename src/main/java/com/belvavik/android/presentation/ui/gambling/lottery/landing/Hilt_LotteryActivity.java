/*
 * Defers LotteryActivity's member injection until a context is available, by registering a
 * listener in the constructor whose callback calls inject.
 */
package com.belvavik.android.presentation.ui.gambling.lottery.landing;

import D7.LotteryActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;
import app.viewmodel.BaseViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_LotteryActivity<VM extends BaseViewModel> extends ViewModelActivity<VM> {

  public boolean injected = false;

  /**
   * The view model class goes to ViewModelActivity unchanged, and the listener is registered
   * during construction, before the activity's lifecycle starts.
   */
  public Hilt_LotteryActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_LotteryActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Both casts are checked at run time: the activity must implement
      // GeneratedComponentManagerHolder and be a LotteryActivity, or a ClassCastException follows.
      injected = true;
      ((LotteryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectLotteryActivity((LotteryActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
