/*
 * Injects MyAccountsActivity's members once: a listener added in the constructor calls inject when
 * a context becomes available, and inject hands this activity to the
 * MyAccountsActivity_GeneratedInjector from its component.
 */
package com.belvavik.android.presentation.ui.profile.accounts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import T7.MyAccountsActivity_GeneratedInjector;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_MyAccountsActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {

  /**
   * Starts false and becomes true on the first inject call, before the injector runs.
   */
  public boolean injected = false;

  public Hilt_MyAccountsActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_MyAccountsActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Later calls return early; the cast to MyAccountsActivity fails for any other subclass.
      injected = true;
      ((MyAccountsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectMyAccountsActivity((MyAccountsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
