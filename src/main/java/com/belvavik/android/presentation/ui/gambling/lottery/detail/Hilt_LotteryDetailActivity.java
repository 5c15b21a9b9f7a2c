/*
 * Lets LotteryDetailActivity receive its members once the activity first has a context: the
 * constructor registers a listener that calls inject, and inject looks up the component through
 * GeneratedComponentManagerHolder and passes this instance to
 * LotteryDetailActivity_GeneratedInjector.
 */
package com.belvavik.android.presentation.ui.gambling.lottery.detail;

import B7.LotteryDetailActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;
import app.viewmodel.BaseViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_LotteryDetailActivity<VM extends BaseViewModel> extends ViewModelActivity<VM> {

  public boolean injected = false;

  public Hilt_LotteryDetailActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_LotteryDetailActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Setting the flag before injecting turns every later inject call into a no-op, so injection
      // happens at most once per instance.
      injected = true;
      ((LotteryDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectLotteryDetailActivity((LotteryDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
