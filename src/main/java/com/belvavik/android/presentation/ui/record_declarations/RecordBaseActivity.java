/*
 * Injects RecordActivity's dependencies through Hilt once its context is available. The
 * constructor's listener calls inject, which casts the generated component to
 * RecordActivityCallback and calls injectRecordActivity on this instance. The public injected
 * flag, set before that call, limits injection to the first invocation.
 */
package com.belvavik.android.presentation.ui.record_declarations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.ViewModelActivity;

import dagger.hilt.internal.UnsafeCasts;

import app.factory.RecordActivityCallback;

public abstract class RecordBaseActivity extends ViewModelActivity {
  public boolean injected = false;

  /**
   * The listener is added during construction, so it exists before any context can be attached.
   */
  public RecordBaseActivity(Class<?> cls) {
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
    ((RecordActivityCallback) ((dagger.hilt.internal.GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectRecordActivity((RecordActivity) UnsafeCasts.unsafeCast(this));
  }
}
