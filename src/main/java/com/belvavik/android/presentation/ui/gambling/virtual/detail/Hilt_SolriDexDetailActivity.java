/*
 * Runs SolriDexDetailActivity's injection through a context-available listener added in the
 * constructor; inject then gets the component from this activity and calls
 * injectSolriDexDetailActivity on it.
 */
package com.belvavik.android.presentation.ui.gambling.virtual.detail;

import G7.SolriDexDetailActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;
import app.viewmodel.BaseViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Base for SolriDexDetailActivity; members are injected once, when a context first becomes
 * available.
 */
public abstract class Hilt_SolriDexDetailActivity<VM extends BaseViewModel> extends ViewModelActivity<VM> {

  /**
   * True once injection has started; the field is public, so code outside this class can read it
   * or set it to skip injection.
   */
  public boolean injected = false;

  public Hilt_SolriDexDetailActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_SolriDexDetailActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    // A second context-available event, or any direct call after the first, returns here without
    // touching the component.
    if (!injected) {
      injected = true;
      ((SolriDexDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectSolriDexDetailActivity((SolriDexDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
