/*
 * Generic base that injects WithdrawActivity through Hilt once its context is available; the
 * subclass fixes the view model and binding types. The constructor registers a listener that calls
 * inject. inject casts the generated component to WithdrawActivityInjector and injects into this
 * instance cast to WithdrawActivity.
 */
package com.belvavik.android.presentation.ui.profile.withdraw;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.UnsafeCasts;

import withdraw.WithdrawActivityInjector;

public abstract class WithdrawBaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BindingViewModelActivity<DB, VM> {
  public boolean injected = false;

  public WithdrawBaseActivity(Class<VM> cls) {
    super(cls);
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public void inject() {
    // The flag is checked and set before injecting, so repeat calls return immediately and
    // injection runs at most once per instance.
    if (injected) return;
    injected = true;
    ((WithdrawActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectWithdrawActivity((WithdrawActivity) UnsafeCasts.unsafeCast(this));
  }
}
