/*
 * Adds one-time injection to PrivoMexActivity: a listener registered in the constructor calls
 * inject, which passes this activity to the PrivoMexActivity_GeneratedInjector taken from its
 * component.
 */
package com.belvavik.android.presentation.ui.privomex;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import Q7.PrivoMexActivity_GeneratedInjector;

import android.content.Context;

import com.belvavik.android.presentation.ui.BindingViewModelActivity;
import app.viewmodel.BaseViewModel;
import androidx.databinding.ViewDataBinding;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Base for PrivoMexActivity; members are injected once, when a context first becomes
 * available.
 */
public abstract class Hilt_PrivoMexActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BindingViewModelActivity<DB, VM> {

  public boolean injected = false;

  /**
   * The type parameters are declared as VM then DB but passed to BindingViewModelActivity as DB
   * then VM; vmClass goes to its constructor unchanged before the listener is added.
   */
  public Hilt_PrivoMexActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_PrivoMexActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Set before injecting, so any later call returns without injecting again.
      injected = true;
      ((PrivoMexActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectPrivoMexActivity((PrivoMexActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
