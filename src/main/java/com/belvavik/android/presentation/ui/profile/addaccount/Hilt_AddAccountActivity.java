/*
 * Defers AddAccountActivity's injection to the first context-available event, via a listener added
 * in the constructor; inject then gets the component from this activity and calls
 * injectAddAccountActivity on it.
 */
package com.belvavik.android.presentation.ui.profile.addaccount;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import U7.AddAccountActivity_GeneratedInjector;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_AddAccountActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {

  public boolean injected = false;

  /**
   * vmClass is passed unchanged to BindingViewModelActivity; the listener is added only after that
   * constructor returns.
   */
  public Hilt_AddAccountActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_AddAccountActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Setting the flag first means a repeat call, even one made during injection, returns
      // without injecting again.
      injected = true;
      ((AddAccountActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectAddAccountActivity((AddAccountActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
