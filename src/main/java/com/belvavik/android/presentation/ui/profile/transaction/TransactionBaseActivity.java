/*
 * Injects TransactionActivity's dependencies through Hilt. A context-available listener registered
 * in the constructor calls inject, which fetches the generated component as a
 * TransactionActivityInjector and injects into this instance. The public injected flag stops every
 * call after the first. It is set before injection, so a thrown error is not followed by a retry.
 */
package com.belvavik.android.presentation.ui.profile.transaction;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.belvavik.android.presentation.ui.ViewModelActivity;

import dagger.hilt.internal.UnsafeCasts;

import transaction.TransactionActivityInjector;

public abstract class TransactionBaseActivity extends ViewModelActivity {
  public boolean injected = false;

  public TransactionBaseActivity(Class<?> cls) {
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
    ((TransactionActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectTransactionActivity((TransactionActivity) UnsafeCasts.unsafeCast(this));
  }
}
