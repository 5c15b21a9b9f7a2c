/*
 * Hilt field injection runs through the generated component. inject casts this activity to a
 * GeneratedComponentManager, takes its component as a PridaLorInjector and injects into the
 * instance cast to PridaLorActivity. The injected flag makes this happen at most once, however
 * often inject is called.
 */
package com.belvavik.android.presentation.ui.pridalor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.ViewModelActivity;

import dagger.hilt.internal.UnsafeCasts;

import app.pridalor.PridaLorInjector;

/**
 * Base class that injects dependencies into PridaLorActivity once the activity's context
 * becomes available.
 */
public abstract class PridaLorBaseActivity extends ViewModelActivity {
  /**
   * Set before the component call, so a second call returns early even if the first injection
   * threw.
   */
  public boolean injected = false;

  /**
   * The listener is added during construction, so it is in place before any context can be
   * attached.
   */
  public PridaLorBaseActivity(Class<?> cls) {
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
    if (injected) return;
    injected = true;
    ((PridaLorInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .inject((PridaLorActivity) UnsafeCasts.unsafeCast(this));
  }
}
