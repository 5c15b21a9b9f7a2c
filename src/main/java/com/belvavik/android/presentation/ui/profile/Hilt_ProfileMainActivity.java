/*
 * Makes ProfileMainActivity receive its members once a context is first available, through a
 * listener registered in the constructor whose callback calls inject.
 */
package com.belvavik.android.presentation.ui.profile;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import R7.ProfileMainActivity_GeneratedInjector;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_ProfileMainActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends BindingViewModelActivity<DB, VM> {

  public boolean injected = false;

  /**
   * vmClass goes straight to BindingViewModelActivity, whose type arguments are DB then VM, in the
   * same order declared here.
   */
  public Hilt_ProfileMainActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_ProfileMainActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so later calls return early; the cast to
      // ProfileMainActivity fails for any other subclass.
      injected = true;
      ((ProfileMainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectProfileMainActivity((ProfileMainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
