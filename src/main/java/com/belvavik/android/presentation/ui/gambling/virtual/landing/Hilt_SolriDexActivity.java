/*
 * Hooks SolriDexActivity into dependency injection: construction adds a listener, and its callback
 * calls inject, which hands this activity to the SolriDexActivity_GeneratedInjector taken from the
 * activity's own component.
 */
package com.belvavik.android.presentation.ui.gambling.virtual.landing;

import I7.SolriDexActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;
import app.viewmodel.BaseViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Base for SolriDexActivity; injection is deferred until the activity first gets a context.
 */
public abstract class Hilt_SolriDexActivity<VM extends BaseViewModel> extends ViewModelActivity<VM> {

  public boolean injected = false;

  /**
   * vmClass is passed raw to ViewModelActivity; the injector listener is added only after that
   * super constructor returns.
   */
  public Hilt_SolriDexActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_SolriDexActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // Marked before the injector call, so a repeated inject call does nothing, even one made
      // while injection is running.
      injected = true;
      ((SolriDexActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectSolriDexActivity((SolriDexActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
