/*
 * Injects HomeActivity's members once, from a listener the constructor registers for the moment a
 * context becomes available.
 */
package com.belvavik.android.presentation.ui.home;

import L7.HomeActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import com.belvavik.android.presentation.ui.ViewModelActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Extends ViewModelActivity as a raw type, so no view model type parameter is fixed here.
 */
public abstract class Hilt_HomeActivity extends ViewModelActivity {

  public boolean injected = false;

  public Hilt_HomeActivity(Class vmClass) {
    super(vmClass);
    _registerInjector();
  }

  private void _registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_HomeActivity.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag guards the single injectHomeActivity call; the cast to HomeActivity fails with a
      // ClassCastException for any other subclass.
      injected = true;
      ((HomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectHomeActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
